/*
 * Registers the app module's mapper in the constructor, so the merged mapper hands each layout
 * lookup on to it.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates by this exact name, as the data-binding compiler would
 * generate it: it joins the app's mapper (which brings its own dependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.bellelin.inpainting.DataBinderMapperImpl());
    }
}
