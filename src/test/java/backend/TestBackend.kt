/*
 * Drives the shared test server by reflection. start obtains it, and offline, markPaid and login
 * each call start first so the server is running before they use it. waitFor pumps the main looper
 * until a test's condition holds.
 */
package backend

import android.os.Looper
import com.bellelin.arch.data.UserBean
import com.bellelin.arch.http.BaseRequest
import com.bellelin.arch.utils.SPUtils
import com.bellelin.inpainting.R
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import utils.SignUtils
import java.net.URI
import java.time.Duration

/**
 * The backend replacement for tests: one server per test JVM at the port of the app's base_url
 * setting. Its class comes from the system class loader, which all Robolectric sandboxes share,
 * so every test talks to the same running server.
 */
object TestBackend {

    /**
     * Needs a running Robolectric application; a base_url without an explicit port yields -1.
     */
    private fun port() = URI(RuntimeEnvironment.getApplication().getString(R.string.base_url)).port

    /**
     * shared is invoked with a null receiver, so it must be a static method that takes the port.
     */
    fun start(): Any = ClassLoader.getSystemClassLoader().loadClass("backend.BackendServer")
        .getMethod("shared", Int::class.java).invoke(null, port())

    /** Runs block with the server stopped, as on a lost network, then starts it again. */
    fun offline(block: () -> Unit) {
        val server = start()
        server.javaClass.getMethod("stop").invoke(server)
        try {
            block()
        } finally {
            // Restarting in finally keeps the server up for later tests even when block throws.
            server.javaClass.getMethod("start", Int::class.java).invoke(server, port())
        }
    }

    /** The server's own call that marks an order paid (the payment stand-in never pays). */
    fun markPaid(tradeNo: String) {
        val server = start()
        server.javaClass.getMethod("markPaid", String::class.java).invoke(server, tradeNo)
    }

    /** Signs in the user of this WeChat code (signed as LoginActivity signs) and stores it. */
    fun login(code: String): UserBean {
        start()
        // For code "abc", the inner hash is of "code=abcipm", and the outer one is of that hex
        // string followed by "ipm".
        val sign = SignUtils.signByMd5(SignUtils.signByMd5("code=${code}ipm") + "ipm")
        val user = runBlocking { BaseRequest.getInstance().loginWithWeChat(code, sign) }.data
        SPUtils.setUser(user)
        return user
    }

    /**
     * Runs the main looper until done() holds, moving its clock 100 ms a turn (so delayed posts
     * such as the 3 s polling come due) and sleeping in real time between turns so the OkHttp
     * threads can answer.
     */
    fun waitFor(done: () -> Boolean) {
        // At most 200 turns: 20 s of looper time and about 5 s of real sleep before the test
        // fails.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("backend answer did not arrive")
    }
}
