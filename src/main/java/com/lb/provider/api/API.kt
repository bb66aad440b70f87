/*
 * Declares the Retrofit service contract for the app's backend. Each method is a suspend call that
 * sends an HTTP POST to an api/v1 path and decodes the reply into a BaseResponse wrapper around
 * the typed payload. Most calls send form-encoded fields. Login sends a LoginRequest object
 * through the converter as the body. The two upload calls pass a caller-built RequestBody through
 * unchanged, so the caller sets its content type and parts. Calls with no parameters post an empty
 * body. The interface holds no state: a Retrofit instance generates the implementation, and each
 * call is independent, with identifiers such as user_id passed per call wherever the signature
 * asks for them.
 */
package com.lb.provider.api

import com.lb.data.ArtScoreBean
import com.lb.data.BuyVipBean
import com.lb.data.FindOrderBean
import com.lb.data.HistoryBean
import com.lb.data.LoginRequest
import com.lb.data.OnlineConfigBean
import com.lb.data.UpDateBean
import com.lb.data.UpLoadInfoBean
import com.lb.data.UploadBean
import com.lb.data.UserInfoBean
import com.lb.data.VipInfoBean
import com.lb.provider.BaseResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface API {
    /**
     * 登录/注册
     */
    @POST("api/v1/login")
    suspend fun login(@Body request: LoginRequest): BaseResponse<UserInfoBean>

    /**
     * 临时登录
     */
    @POST("/api/v1/temporary_login")
    @FormUrlEncoded
    suspend fun temporaryLogin(
        @Field("device_no") device_no: String,
        @Field("ua") userAgent: String,
        @Field("oaid") oaid: String,
    ): BaseResponse<UserInfoBean>

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("api/v1/send_code")
    suspend fun sendCode(@Field("type") type: Int, @Field("phone_num") phone_num: String): BaseResponse<Any>

    /**
     * 用户资料
     */
    @POST("api/v1/me")
    suspend fun userInfo(): BaseResponse<UserInfoBean>

    /**
     * 用户编辑
     */
    @FormUrlEncoded
    @POST("api/v1/user_edit")
    suspend fun userEdit(@Field("nickname") nickname: String): BaseResponse<UserInfoBean>

    /**
     * vip列表
     */
    @FormUrlEncoded
    @POST("api/v1/get_vip_list")
    suspend fun getVipList(@Field("user_id") user_id: String, @Field("pay_type") pay_type: Int): BaseResponse<List<VipInfoBean>>

    /**
     * 购买会员
     */
    @FormUrlEncoded
    @POST("api/v1/buy_vip")
    suspend fun buyVip(@Field("vip_type") vipLevel: Int, @Field("pay_type") pay_type: Int, @Field("app_pay") app_pay: Int): BaseResponse<BuyVipBean>

    /**
     * 查询订单
     */
    @FormUrlEncoded
    @POST("api/v1/find_order")
    suspend fun findOrder(@Field("order_no") orderNo: String): BaseResponse<FindOrderBean>

    /**
     * 服务声明
     */
    @POST("api/v1/service_statement")
    suspend fun serviceStatement(): BaseResponse<String>

    /**
     * 线上配置
     */
    @POST("api/v1/online_config")
    suspend fun getOnlineConfig(): BaseResponse<OnlineConfigBean>

    /**
     * 获取最新版本
     */
    @POST("api/v1/get_latest_version")
    suspend fun getLatest(): BaseResponse<UpDateBean>

    /**
     * 搜索资源
     */
    @FormUrlEncoded
    @POST("api/v1/get_resource")
    suspend fun getResource(@Field("name") name: String): BaseResponse<List<HistoryBean>>

    /**
     * 资源榜单
     */
    @POST("api/v1/get_rank_list")
    suspend fun getRankList(): BaseResponse<List<HistoryBean>>

    /**
     * 保存列表
     */
    @FormUrlEncoded
    @POST("api/v1/transfer_save")
    suspend fun transferSave(@Field("user_id") user_id: String, @Field("type") type: String): BaseResponse<List<HistoryBean>>

    /**
     * 保存下载信息
     */
    @FormUrlEncoded
    @POST("api/v1/save_down_info")
    suspend fun saveDownInfo(@Field("user_id") user_id: String, @Field("record_id") record_id: Int, @Field("type") type: Int): BaseResponse<HistoryBean>

    /**
     * 资源详情
     */
    @FormUrlEncoded
    @POST("api/v1/get_html_resource_info")
    suspend fun getHtmlResourceInfo(@Field("source_id") source_id: String, @Field("rid") rid: String): BaseResponse<HistoryBean>

    /**
     * 文件夹
     */
    @FormUrlEncoded
    @POST("api/v1/folder_list")
    suspend fun folderList(@Field("resource_id") resource_id: String, @Field("pid") id: Int): BaseResponse<List<HistoryBean>>

    /**
     * 历史记录
     */
    @FormUrlEncoded
    @POST("api/v1/get_history_list")
    suspend fun getHistoryList(@Field("user_id") user_id: String, @Field("page") page: Int, @Field("page_size") page_size: Int): BaseResponse<List<HistoryBean>>

    /**
     * 历史记录删除
     */
    @FormUrlEncoded
    @POST("api/v1/del_history_record")
    suspend fun delHistoryRecord(@Field("user_id") user_id: String, @Field("record_id") record_id: Int): BaseResponse<Any>

    /**
     * 流量上报
     */
    @FormUrlEncoded
    @POST("api/v1/traffic")
    suspend fun traffic(@Field("size") size: Long): BaseResponse<Any>

    /**
     * 统计
     */
    @FormUrlEncoded
    @POST("api/v1/statistics")
    suspend fun statistics(
        @Field("unique_id") unique_id: String,
        @Field("ditch") ditch: Int,
        @Field("pagename") pagename: String,
        @Field("event_name") event_name: String,
        @Field("event_content") event_content: String,
        @Field("resource_name") resource_name: String,
        @Field("type") type: Int,
    ): BaseResponse<Any>

    /**
     * 艺考分数
     */
    @FormUrlEncoded
    @POST("/api/v1/art_score")
    suspend fun artScore(@Field("province") province: String, @Field("zy_score") zy_score: Int, @Field("wh_score") wh_score: Int): BaseResponse<ArtScoreBean>

    /**
     * Posts an empty body to api/v1/mod and expects a single HistoryBean inside the wrapper, the
     * same payload type the resource, history and save calls use. Int and Long arguments elsewhere
     * in this interface are sent as their decimal text.
     */
    @POST("api/v1/mod")
    suspend fun getMod(): BaseResponse<HistoryBean>

    /**
     * 下行处理
     */
    @FormUrlEncoded
    @POST("api/v1/downlink_deal")
    suspend fun downlinkDeal(
        @Field("user_id") user_id: String,
        @Field("type") type: String,
        @Field("address") address: String,
        @Field("name") name: String,
        @Field("logo") logo: String,
        @Field("date") date: String,
        @Field("resource_id") resource_id: String,
        @Field("source_id") source_id: String,
    ): BaseResponse<HistoryBean>

    /**
     * 上传文件
     */
    @POST("api/v1/upload_file")
    suspend fun uploadFile(@Body body: RequestBody): BaseResponse<List<UpLoadInfoBean>>

    /**
     * 已上传文件
     */
    @FormUrlEncoded
    @POST("api/v1/get_file")
    suspend fun getFile(@Field("file_type") file_type: String, @Field("type") type: String): BaseResponse<List<UpLoadInfoBean>>

    /**
     * 删除文件
     */
    @FormUrlEncoded
    @POST("api/v1/delete_file")
    suspend fun deleteFile(@Field("user_id") user_id: String, @Field("id") record_id: Int): BaseResponse<Any>

    /**
     * 上传头像
     */
    @POST("api/v1/upload_avatar_new")
    suspend fun uploadAvatar(@Body body: RequestBody): BaseResponse<UploadBean>

    /**
     * 已上传文件
     */
    @FormUrlEncoded
    @POST("api/v1/get_file")
    suspend fun getFile(@Field("page") page: Int, @Field("count") count: Int, @Field("file_type") file_type: String, @Field("type") type: String): BaseResponse<List<UpLoadInfoBean>>

    /**
     * 推荐资源
     */
    @FormUrlEncoded
    @POST("api/v1/recommend")
    suspend fun recommend(@Field("id") id: Int, @Field("name") name: String, @Field("count") count: String): BaseResponse<List<HistoryBean>>

}
