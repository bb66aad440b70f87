// A stand-in for the app's backend, in memory, answering API.kt's paths. Sign-in and billing are plain
// stand-ins: every order stays unpaid.
import com.google.gson.Gson
import com.lb.data.*
import com.lb.provider.BaseResponse
import java.net.URLDecoder
import java.util.Random
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class ApiServer(
    private val statement: String,
    private val config: OnlineConfigBean,
    private val latest: UpDateBean,
    private val vips: List<VipInfoBean>,
) : Dispatcher() {
    val codes = HashMap<String, String>()
    val traffic = HashMap<String, Long>()
    val events = ArrayList<Map<String, String>>()
    private val users = HashMap<String, UserInfoBean>()
    private var me: String? = null
    private val orders = ArrayList<String>()
    private val records = ArrayList<HistoryBean>()
    private val owners = HashMap<Int, String>()
    private val downloads = HashMap<Int, Int>()
    private val history = HashMap<String, ArrayList<HistoryBean>>()
    private val uploads = ArrayList<UpLoadInfoBean>()
    private var lastFileId = 0
    private val gson = Gson()

    private fun ok(data: Any?) = MockResponse().setBody(gson.toJson(BaseResponse(200, "ok", data)))
    private fun no(msg: String) = MockResponse().setBody(gson.toJson(BaseResponse(400, msg, null)))
    private fun <T> page(list: List<T>, page: Int, size: Int) = list.drop((page - 1) * size).take(size)

    private fun signIn(key: String) = ok(users.getOrPut(key) { UserInfoBean("u${users.size + 1}", key, "") }.also { me = key })
    private fun signedIn(act: (UserInfoBean) -> Any?) = me?.let { ok(act(users[it]!!)) } ?: no("not signed in")

    override fun dispatch(request: RecordedRequest): MockResponse {
        val body = request.body.readUtf8()
        val form = if ("urlencoded" in request.getHeader("Content-Type").orEmpty())
            body.split("&", "=").map { URLDecoder.decode(it, "UTF-8") }.chunked(2).associate { it[0] to it[1] }
        else Regex("name=\"(\\w+)\"\r\n(?:.+\r\n)*\r\n(.*)\r\n").findAll(body).associate { it.groupValues[1] to it.groupValues[2] }
        val files = Regex("filename=\"([^\"]*)\"").findAll(body).map { it.groupValues[1] }.toList()
        fun f(key: String) = form[key].orEmpty()
        fun int(key: String) = f(key).toInt()
        return when (request.path.removePrefix("/api/v1/")) {
            "send_code" -> if (f("phone_num").isEmpty()) no("no phone") else
                ok(null).also { codes[f("phone_num")] = Random().nextInt(1000, 10000).toString() }
            "login" -> gson.fromJson(body, LoginRequest::class.java).let {
                if (codes[it.phone_num] != it.code) no("wrong code") else signIn(it.phone_num)
            }
            "temporary_login" -> signIn(f("device_no"))
            "me" -> signedIn { it }
            "user_edit" -> signedIn { it.copy(nickname = f("nickname")).also { u -> users[me!!] = u } }
            "upload_avatar_new" -> signedIn { UploadBean("/files/${files[0]}").also { u -> users[me!!] = it.copy(avatar = u.url) } }
            "get_vip_list" -> ok(vips)
            "buy_vip" -> if (vips.none { it.vip_type == int("vip_type") }) no("unknown vip") else
                ok(BuyVipBean("o${orders.size + 1}").also { orders += it.order_no })
            "find_order" -> if (f("order_no") in orders) ok(FindOrderBean(f("order_no"), 0)) else no("unknown order")
            "service_statement" -> ok(statement)
            "online_config" -> ok(config)
            "get_latest_version" -> ok(latest)
            "downlink_deal" -> ok(HistoryBean(records.size + 1, f("type"), f("address"), f("name"), f("logo"), f("date"),
                f("resource_id"), f("source_id")).also { records += it; owners[it.id] = f("user_id") })
            "get_resource" -> ok(records.filter { f("name") in it.name })
            "get_rank_list" -> ok(records.sortedByDescending { downloads[it.id] ?: 0 })
            "recommend" -> ok(records.filter { it.id != int("id") && f("name") in it.name }.take(int("count")))
            "get_html_resource_info" -> records.find { it.source_id == f("source_id") && it.resource_id == f("rid") }
                ?.let(::ok) ?: no("no such resource")
            "folder_list" -> ok(if (int("pid") == 0) records.filter { it.resource_id == f("resource_id") } else emptyList())
            "mod" -> records.lastOrNull()?.let(::ok) ?: no("no resource")
            "transfer_save" -> ok(records.filter { owners[it.id] == f("user_id") && it.type == f("type") })
            "save_down_info" -> records.find { it.id == int("record_id") }?.let { r ->
                history.getOrPut(f("user_id")) { ArrayList() }.run { remove(r); add(0, r) }
                downloads.merge(r.id, 1, Int::plus)
                ok(r)
            } ?: no("unknown record")
            "get_history_list" -> ok(page(history[f("user_id")].orEmpty(), int("page"), int("page_size")))
            "del_history_record" -> if (history[f("user_id")]?.removeIf { it.id == int("record_id") } == true) ok(null) else no("not in history")
            "upload_file" -> ok(files.map { UpLoadInfoBean(++lastFileId, it, "/files/$it", f("file_type"), f("type")).also { u -> uploads += u } })
            "get_file" -> ok(page(uploads.filter { it.file_type == f("file_type") && it.type == f("type") },
                form["page"]?.toInt() ?: 1, form["count"]?.toInt() ?: uploads.size))
            "delete_file" -> if (uploads.removeIf { it.id == int("id") }) ok(null) else no("unknown file")
            "traffic" -> signedIn { traffic.merge(it.user_id, f("size").toLong(), Long::plus); null }
            "statistics" -> ok(null).also { events += form }
            "art_score" -> ok(ArtScoreBean(f("province"), int("zy_score") + int("wh_score")))
            else -> MockResponse().setResponseCode(404)
        }
    }
}
