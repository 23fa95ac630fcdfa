#!/bin/bash
# Android resources and AARs for a Maven build. Run by exec-maven-plugin in generate-sources (see
# pom.xml); every input is an environment variable set there:
#   BUILD_DIR, CLASSES_DIR, TEST_CLASSES_DIR   Maven's target/, target/classes, target/test-classes
#   MANIFEST, APP_RES                          the app's AndroidManifest.xml and res/
#   APP_ASSETS                                 the app's assets/ (optional: packed when it exists)
#   AAPT, FRAMEWORK_RES                        Debian's aapt (v1, 10.0.0) and framework-res.apk (API 29)
#   JAVA                                       the JDK's java, runs tools/Unzip.java (no unzip needed)
#   R_MODE                                     inherit (default) or copies, see step 5
# plus two lists written by maven-dependency-plugin:build-classpath, in class path order:
#   $BUILD_DIR/android/aars-main.txt   the AARs of scope compile + runtime
#   $BUILD_DIR/android/aars-test.txt   the AARs of every scope
#
# Steps
#   1. unpack each AAR to $BUILD_DIR/android/aar/<NNN>-<file name>/
#   2. unzip its classes.jar and libs/*.jar into CLASSES_DIR (AARs only tests use: TEST_CLASSES_DIR).
#      Maven puts no AAR on a class path, and a system-scope dependency whose systemPath lies under
#      target/ fails on a clean checkout: Maven resolves every dependency before the first plugin.
#   3. rewrite the few aapt2-only constructs in the AARs' res that aapt 1 rejects
#   4. run aapt once over the app's res and every main AAR's res: resources.ap_ + the app's R.java
#   5. R for every library package (read from each AAR's AndroidManifest.xml), same ids as the app:
#        inherit: R.java per library whose nested classes extend the app's (R.attr extends
#                 <app>.R.attr, ...). Library bytecode's getstatic finds the field in the superclass.
#                 javac compiles one big R instead of ~40 (about 10 s less per build).
#        copies:  aapt --extra-packages: a full copy of the app's R in every library package.
set -euo pipefail

OUT="$BUILD_DIR/android"
AAR_DIR="$OUT/aar"
GEN="$BUILD_DIR/generated-sources/r"
: "${AAPT:=aapt}" "${JAVA:=java}" "${R_MODE:=inherit}"
HERE="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }
case "$R_MODE" in inherit|copies) ;; *) echo "android-res.sh: R_MODE must be inherit or copies" >&2; exit 1 ;; esac

# Nothing earlier in the lifecycle writes the class dirs; emptying them drops the classes of AARs
# that are no longer dependencies.
rm -rf "$AAR_DIR" "$GEN" "$CLASSES_DIR" "$TEST_CLASSES_DIR"
mkdir -p "$AAR_DIR" "$GEN" "$CLASSES_DIR" "$TEST_CLASSES_DIR"

unzip_all() { "$JAVA" "$HERE/Unzip.java" "$@"; }   # arguments: ARCHIVE DEST [ARCHIVE DEST ...]
read_list() { tr ':' '\n' < "$1" | sed '/^$/d'; }
manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

# "JAR DEST" lines for the jars inside an unpacked AAR
class_jars() { # $1 = unpacked AAR, $2 = class dir
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    if [ -f "$j" ]; then printf '%s\n%s\n' "$j" "$2"; fi
  done
}

# aapt 1 rejects a few things aapt2 accepts; rewrite them in the unpacked copy
sanitize_res() { # $1 = res dir
  # values: <attr format=".." name="android:x"/> in a declare-styleable -> "already defined"
  #         <id name="x"/> -> aapt 1 knows only <item type="id" name="x"/>
  #         <dimen name="x">30%</dimen> -> "Fraction types not allowed"
  find "$1" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    {} +
  # layouts: @id/x before the view that declares @+id/x -> "No resource found"
  find "$1" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#="@id/#="@+id/#g' {} +
  # -v31 and newer dirs point at framework resources (e.g. @android:color/system_neutral1_1000)
  # that the API 29 framework-res lacks. Robolectric (sdk 35) then takes the next best qualifier.
  find "$1" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
    -regex '.*-v(3[1-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
}

# --- 1. unpack: main AARs in class path order, then those only tests use (androidx.test:monitor,
#        espresso-idling-resource, ...): classes only, their res is not merged
declare -A MAIN_SEEN=()
MAIN_DIRS=()
TEST_DIRS=()
PAIRS=()
n=0
for aar in $(read_list "$OUT/aars-main.txt"); do
  MAIN_SEEN["$aar"]=1
  n=$((n + 1))
  d="$AAR_DIR/$(printf '%03d' $n)-$(basename "$aar" .aar)"
  MAIN_DIRS+=("$d")
  PAIRS+=("$aar" "$d")
done
for aar in $(read_list "$OUT/aars-test.txt"); do
  [ -n "${MAIN_SEEN[$aar]:-}" ] && continue
  d="$AAR_DIR/test-$(basename "$aar" .aar)"
  TEST_DIRS+=("$d")
  PAIRS+=("$aar" "$d")
done
[ ${#PAIRS[@]} -gt 0 ] && unzip_all "${PAIRS[@]}"

# --- 2. classes onto the class paths
PAIRS=()
for d in "${MAIN_DIRS[@]}"; do mapfile -t -O "${#PAIRS[@]}" PAIRS < <(class_jars "$d" "$CLASSES_DIR"); done
for d in ${TEST_DIRS[@]+"${TEST_DIRS[@]}"}; do mapfile -t -O "${#PAIRS[@]}" PAIRS < <(class_jars "$d" "$TEST_CLASSES_DIR"); done
[ ${#PAIRS[@]} -gt 0 ] && unzip_all "${PAIRS[@]}"

# --- 3. res dirs (sanitized) and library packages
RES_ARGS=()
PACKAGES=()
for d in "${MAIN_DIRS[@]}"; do
  pkg=$(manifest_package "$d/AndroidManifest.xml")
  [ -n "$pkg" ] && PACKAGES+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    sanitize_res "$d/res"
    RES_ARGS+=(-S "$d/res")
  fi
done
APP_PKG=$(manifest_package "$MANIFEST")
LIB_PKGS=$(printf '%s\n' "${PACKAGES[@]}" | sort -u | grep -vxF "$APP_PKG" || true)
printf '%s\n' "$LIB_PKGS" > "$OUT/library-packages.txt"

# --- 4. aapt. -S order matters: the first directory that has a resource wins, so the app's res
#        comes first, then the AARs in class path order.
EXTRA_ARGS=()
ASSET_ARGS=()
if [ -d "${APP_ASSETS:-}" ]; then ASSET_ARGS=(-A "$APP_ASSETS"); fi
if [ "$R_MODE" = copies ] && [ -n "$LIB_PKGS" ]; then
  EXTRA_ARGS=(--extra-packages "$(paste -sd: - <<< "$LIB_PKGS")")
fi
"$AAPT" package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  -M "$MANIFEST" \
  -S "$APP_RES" \
  ${RES_ARGS[@]+"${RES_ARGS[@]}"} \
  -I "$FRAMEWORK_RES" \
  ${ASSET_ARGS[@]+"${ASSET_ARGS[@]}"} \
  ${EXTRA_ARGS[@]+"${EXTRA_ARGS[@]}"} \
  -J "$GEN" \
  -F "$OUT/resources.ap_" \
  > "$OUT/aapt.log" 2>&1 || { cat "$OUT/aapt.log" >&2; exit 1; }
grep -i 'warn' "$OUT/aapt.log" | head -20 >&2 || true

# --- 5. library R classes (R_MODE=inherit)
if [ "$R_MODE" = inherit ]; then
  APP_R="$GEN/${APP_PKG//.//}/R.java"
  sed -i -E 's/^(    public static) final (class [a-z_]+ \{)/\1 \2/' "$APP_R"
  TYPES=$(sed -n -E 's/^    public static class ([a-z_]+) \{.*/\1/p' "$APP_R")
  for pkg in $LIB_PKGS; do
    f="$GEN/${pkg//.//}/R.java"
    mkdir -p "$(dirname "$f")"
    {
      echo "package $pkg;"
      echo "/** Generated by android-res.sh: the ids are those of $APP_PKG.R, inherited. */"
      echo "public final class R {"
      echo "    private R() {}"
      for t in $TYPES; do echo "    public static final class $t extends $APP_PKG.R.$t {}"; done
      echo "}"
    } > "$f"
  done
fi

echo "android-res.sh: $n AARs, $(grep -c . "$OUT/library-packages.txt") library packages (R_MODE=$R_MODE), $OUT/resources.ap_"
