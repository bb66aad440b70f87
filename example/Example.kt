// Signs in, then saves and searches two links, through API against the backend stand-in.
import com.lb.data.LoginRequest
import com.lb.data.OnlineConfigBean
import com.lb.data.UpDateBean
import com.lb.provider.api.API
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Everything runs inside runBlocking because the API calls are suspend functions.
 */
fun main() = runBlocking {
    val server = ApiServer("terms", OnlineConfigBean(), UpDateBean("1.0", ""), emptyList())
    // MockWebServer hands every request to the ApiServer dispatcher, which keeps all state in
    // memory for this run.
    val web = MockWebServer().apply { dispatcher = server; start() }
    val api = Retrofit.Builder().baseUrl(web.url("/")).addConverterFactory(GsonConverterFactory.create()).build()
        .create(API::class.java)
    println(api.sendCode(1, "138"))
    // The code read from server.codes is the one sendCode just stored, so login succeeds; data!!
    // stops the run if it does not.
    val user = api.login(LoginRequest("138", server.codes["138"]!!)).also(::println).data!!
    for (name in listOf("maths notes", "art notes"))
        // Both links are saved under the signed-in user's id, so getResource("notes") below
        // matches both names.
        println(api.downlinkDeal(user.user_id, "pan", "https://pan/$name", name, "", "2026-12-16", name, "web"))
    println(api.getResource("notes"))
    web.shutdown()
}
