/*
 * Drives the API interface through Retrofit and Gson against an in-memory ApiServer on a
 * MockWebServer. JUnit builds a fresh ApiTest for every test method, so each test gets its own
 * server and empty state: record, user and order numbers all start at 1. ApiServer sends refusals
 * as HTTP 200 with body code 400, so calls return rather than throw.
 */
package com.lb.provider.api

import ApiServer
import com.lb.data.*
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiTest {
    private val config = OnlineConfigBean().apply { put("ad", true) }
    private val server = ApiServer("terms", config, UpDateBean("2.0", "/a.apk"), listOf(VipInfoBean(1, "month", "9.9")))
    private val api = Retrofit.Builder().baseUrl(MockWebServer().apply { dispatcher = server }.url("/"))
        .addConverterFactory(GsonConverterFactory.create()).build().create(API::class.java)

    /**
     * A multipart form with file_type doc and type 1, plus one file part per name whose content is
     * the name itself.
     */
    private fun files(vararg names: String) = MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("file_type", "doc").addFormDataPart("type", "1")
        .apply { names.forEach { addFormDataPart("file", it, RequestBody.create(null, it)) } }.build()

    /**
     * Saves a link for user u1 with type pan; the resource and source ids are the name prefixed
     * with r and s, so each record can be found by them.
     */
    private suspend fun save(name: String) = api.downlinkDeal("u1", "pan", "x/$name", name, "", "", "r$name", "s$name").data!!

    @Test
    fun signInAndProfile() = runBlocking {
        api.sendCode(1, "138")
        // The code comes from the server's own map, filled by sendCode just above.
        val user = api.login(LoginRequest("138", server.codes["138"]!!)).data!!
        api.userEdit("Ann")
        val url = api.uploadAvatar(files("me.png")).data!!.url
        assertEquals(UserInfoBean(user.user_id, "Ann", url), api.userInfo().data)
    }

    @Test
    fun vipOrderStaysUnpaid() = runBlocking {
        assertEquals(1, api.getVipList("u1", 1).data!![0].vip_type)
        assertEquals(0, api.findOrder(api.buyVip(1, 1, 1).data!!.order_no).data!!.status)
    }

    @Test
    fun appSettings() = runBlocking {
        assertEquals(listOf("terms", config, "2.0"), listOf(api.serviceStatement().data, api.getOnlineConfig().data, api.getLatest().data!!.version))
    }

    @Test
    fun catalogue() = runBlocking {
        val a = save("maths 1")
        val b = save("maths 2")
        save("art")
        api.saveDownInfo("u1", b.id, 1)
        assertEquals(listOf(a, b), api.getResource("maths").data)
        // Only b has a download counted, so it sorts first; the rest tie at zero.
        assertEquals(b, api.getRankList().data!![0])
        // Recommendation leaves out a itself, so b is the only maths record left.
        assertEquals(listOf(b), api.recommend(a.id, "maths", "5").data)
        assertEquals(a, api.getHtmlResourceInfo(a.source_id, a.resource_id).data)
        assertEquals(listOf(a), api.folderList(a.resource_id, 0).data)
        assertEquals("art", api.getMod().data!!.name)
    }

    @Test
    fun savedLinksAndHistory() = runBlocking {
        val a = save("a")
        val b = save("b")
        assertEquals(listOf(a, b), api.transferSave("u1", "pan").data)
        api.saveDownInfo("u1", a.id, 1)
        api.saveDownInfo("u1", b.id, 1)
        // History lists newest first, b then a; page 2 of size 1 drops one and takes one, giving
        // a.
        assertEquals(listOf(a), api.getHistoryList("u1", 2, 1).data)
        api.delHistoryRecord("u1", b.id)
        assertEquals(listOf(a), api.getHistoryList("u1", 1, 9).data)
    }

    @Test
    fun files() = runBlocking {
        val (a, b) = api.uploadFile(files("a.txt", "b.txt")).data!!
        api.deleteFile("u1", a.id)
        assertEquals(listOf(b), api.getFile("doc", "1").data)
        assertEquals(listOf(b), api.getFile(1, 1, "doc", "1").data)
    }

    @Test
    fun usageReports() = runBlocking {
        val id = api.temporaryLogin("dev", "ua", "oaid").data!!.user_id
        api.traffic(100)
        api.traffic(20)
        api.statistics("dev", 1, "home", "click", "x", "maths", 2)
        // Both traffic reports add up under the temporary user's id: 100 + 20 = 120.
        assertEquals(120L, server.traffic[id])
        assertEquals("click", server.events[0]["event_name"])
    }

    @Test
    fun artScore() = runBlocking {
        assertEquals(ArtScoreBean("Hebei", 600), api.artScore("Hebei", 250, 350).data)
    }

    @Test
    fun refusals() = runBlocking {
        api.sendCode(1, "138")
        val codes = listOf(api.login(LoginRequest("138", "x")), api.userInfo(), api.buyVip(9, 1, 1), api.findOrder("o9"))
        // "x" never matches the stored four-digit code, so no one is signed in and userInfo is
        // refused as well.
        assertEquals(listOf(400, 400, 400, 400), codes.map { it.code })
    }
}
