/*
 * Every call is a suspend function returning the parsed BaseResponse, so it runs inside a
 * coroutine. Network or parsing failures arrive as thrown exceptions, which request in
 * BaseViewModel turns into an AppException. Paged calls wrap their page in PageResponse, whose
 * more flag tells whether to ask for the next one. RetrofitManager builds the instance and adds
 * the token header and Gson conversion to every method here.
 */
package com.bellelin.arch

import com.bellelin.arch.data.UserBean
import com.bellelin.arch.http.BaseResponse
import com.bellelin.arch.http.PageResponse
import com.bellelin.arch.model.bean.DubberCategoryBean
import com.bellelin.arch.model.bean.DubberVideoBean
import com.bellelin.arch.model.bean.MemberPackageBean
import com.bellelin.arch.model.bean.PhotoSpecialBean
import com.bellelin.arch.model.bean.PrepayEntityAli
import com.bellelin.arch.model.bean.RecognitionBean
import com.bellelin.arch.model.bean.RepairExamplesBean
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The server's interface. Each path is api/<method name> with one query parameter per argument;
 * methods taking a map post it as the JSON body.
 */
interface Api {

    /**
     * The UserBean answered here carries the token that RetrofitManager's interceptor sends on
     * later requests once the user is stored.
     */
    @GET("api/loginWithPhone")
    suspend fun loginWithPhone(@Query("loginToken") loginToken: String): BaseResponse<UserBean>

    /**
     * Answers a plain string in data rather than a UserBean.
     */
    @GET("api/loginWithGetVerify")
    suspend fun loginWithGetVerify(@Query("phone") phone: String, @Query("code") code: String): BaseResponse<String>

    @GET("api/loginWithWeChat")
    suspend fun loginWithWeChat(@Query("code") code: String, @Query("sign") sign: String): BaseResponse<UserBean>

    @GET("api/loginWithPhoneAndVerify")
    suspend fun loginWithPhoneAndVerify(@Query("phone") phone: String, @Query("code") code: String): BaseResponse<UserBean>

    /**
     * Sends no arguments; the user is known only from the token header.
     */
    @GET("api/getUserInfo")
    suspend fun getUserInfo(): BaseResponse<UserBean>

    /**
     * Items come back as ArrayList<Any>, so Gson fills the list with generic maps instead of
     * beans, and each caller has to convert items itself.
     */
    @GET("api/getDubbersList")
    suspend fun getDubbersList(@Query("cid") cid: Int, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): BaseResponse<PageResponse<ArrayList<Any>>>

    @GET("api/getBgmList")
    suspend fun getBgmList(@Query("cid") cid: Int, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): BaseResponse<PageResponse<ArrayList<Any>>>

    @GET("api/getCollectDubberList")
    suspend fun getCollectDubberList(@Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): BaseResponse<PageResponse<ArrayList<Any>>>

    @GET("api/getCollectBgmList")
    suspend fun getCollectBgmList(@Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): BaseResponse<PageResponse<ArrayList<Any>>>

    /**
     * page travels as a string here, while the other paged calls send an integer page index.
     */
    @GET("api/getMoreVideos")
    suspend fun getMoreVideos(@Query("link") link: String, @Query("page") page: String): BaseResponse<Any>

    @GET("api/getSingleVideo")
    suspend fun getSingleVideo(@Query("link") link: String): BaseResponse<Any>

    @GET("api/getTemplateList")
    suspend fun getTemplateList(@Query("cid") cid: Int, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): BaseResponse<PageResponse<ArrayList<Any>>>

    /**
     * The page parameter is named pageIdx here, as in getCategoryExamplesList and
     * queryUserRepairTasks. Query names reach the server exactly as written, so they can't be
     * unified on the client alone.
     */
    @GET("api/getDubberTemplates")
    suspend fun getDubberTemplates(@Query("dubberId") dubberId: Int, @Query("pageIdx") pageIdx: Int, @Query("pageSize") pageSize: Int): BaseResponse<PageResponse<ArrayList<Any>>>

    @GET("api/getUnifyMaterial")
    suspend fun getUnifyMaterial(@Query("link") link: String): BaseResponse<Any>

    @GET("api/getDubberVideos")
    suspend fun getDubberVideos(@Query("dubberId") dubberId: Int, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): BaseResponse<PageResponse<ArrayList<DubberVideoBean>>>

    @GET("api/getCategoryVideos")
    suspend fun getCategoryVideos(@Query("cid") cid: Int, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): BaseResponse<PageResponse<ArrayList<DubberVideoBean>>>

    @GET("api/getCategory")
    suspend fun getCategory(): BaseResponse<ArrayList<DubberCategoryBean>>

    @GET("api/getDubberCategory")
    suspend fun getDubberCategory(@Query("needShuffle") needShuffle: Int): BaseResponse<ArrayList<DubberCategoryBean>>

    /**
     * No page size is sent, only the category and the page index.
     */
    @GET("api/getCategoryExamplesList")
    suspend fun getCategoryExamplesList(@Query("cid") cid: Int, @Query("pageIdx") pageIdx: Int): BaseResponse<PageResponse<ArrayList<PhotoSpecialBean>>>

    @GET("api/getBgmCategory")
    suspend fun getBgmCategory(): BaseResponse<ArrayList<DubberCategoryBean>>

    @GET("api/getTemplateCategory")
    suspend fun getTemplateCategory(): BaseResponse<ArrayList<DubberCategoryBean>>

    @GET("api/getRecommendDubbers")
    suspend fun getRecommendDubbers(): BaseResponse<ArrayList<Any>>

    /**
     * Keys of the map become JSON field names unchanged, and values may be anything Gson can
     * write, so the body's shape rests entirely on the caller.
     */
    @POST("api/createDubbingTask")
    suspend fun createDubbingTask(@Body map: HashMap<String, Any>): BaseResponse<Any>

    @GET("api/submitDubbingTask")
    suspend fun submitDubbingTask(@Query("taskId") taskId: String, @Query("formatStr") formatStr: String): BaseResponse<Any>

    @GET("api/queryDubbingTask")
    suspend fun queryDubbingTask(@Query("taskId") taskId: String): BaseResponse<Any>

    @GET("api/queryUserAllDubbingTask")
    suspend fun queryUserAllDubbingTask(@Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): BaseResponse<PageResponse<ArrayList<Any>>>

    @GET("api/getUserVipPurchaseInfo")
    suspend fun getUserVipPurchaseInfo(@Query("userId") userId: String): BaseResponse<Any>

    @GET("api/getCategoryRecommendList")
    suspend fun getCategoryRecommendList(): BaseResponse<ArrayList<PhotoSpecialBean>>

    @GET("api/getAliTtsToken")
    suspend fun getAliTtsToken(): BaseResponse<String>

    @GET("api/getCollectStatus")
    suspend fun getCollectStatus(@Query("id") id: Int): BaseResponse<Any>

    @GET("api/getDubberDetail")
    suspend fun getDubberDetail(@Query("id") id: Int): BaseResponse<Any>

    @GET("api/updCollectStatus")
    suspend fun updCollectStatus(@Query("id") id: Int): BaseResponse<Any>

    @GET("api/updBgmCollectStatus")
    suspend fun updBgmCollectStatus(@Query("id") id: Int): BaseResponse<Any>

    /**
     * Answers a RecognitionBean, the same model queryRepairTask and queryUserRepairTasks answer,
     * so a task keeps one type from submission through listing.
     */
    @POST("api/submitRepairTask")
    suspend fun submitRepairTask(@Body map: HashMap<String, Any>): BaseResponse<RecognitionBean>

    @GET("api/aliPay")
    suspend fun aliPay(@Query("goodsId") goodsId: String): BaseResponse<PrepayEntityAli>

    /**
     * Answers the same PrepayEntityAli model as aliPay.
     */
    @GET("api/wechatPay")
    suspend fun wechatPay(@Query("goodsId") goodsId: String): BaseResponse<PrepayEntityAli>

    @GET("api/getRecognitionJson")
    suspend fun getRecognitionJson(@Query("url") url: String): BaseResponse<Any>

    @POST("api/submitVolcanoRepairTask")
    suspend fun submitVolcanoRepairTask(@Body map: HashMap<String, Any>): BaseResponse<RecognitionBean>

    /**
     * The task id is a string here, while the collect calls take Int ids.
     */
    @GET("api/queryRepairTask")
    suspend fun queryRepairTask(@Query("taskId") taskId: String): BaseResponse<RecognitionBean>

    @GET("api/getRepairExamples")
    suspend fun getRepairExamples(@Query("type") type: Int): BaseResponse<ArrayList<RepairExamplesBean>>

    /**
     * Only the page index is sent; each page's more flag tells whether another exists.
     */
    @GET("api/queryUserRepairTasks")
    suspend fun queryUserRepairTasks(@Query("pageIdx") pageIdx: Int): BaseResponse<PageResponse<ArrayList<RecognitionBean>>>

    /**
     * categoryId is the only input, so every package of that category comes back in one unpaged
     * list.
     */
    @GET("api/getVipPackage")
    suspend fun getVipPackage(@Query("categoryId") categoryId: Int): BaseResponse<ArrayList<MemberPackageBean>>

    /**
     * Stores the file sent as part "file" and answers its absolute URL.
     */
    @Multipart
    @POST("api/upload")
    suspend fun uploadFile(@Part file: MultipartBody.Part): BaseResponse<String>

    /**
     * Not a suspend call: it returns a Call the caller must execute or enqueue. A full URL in url
     * replaces the base URL while a relative one resolves against it, and the token interceptor
     * still runs.
     */
    @POST
    fun reportInfo(@Url url: String, @Body map: HashMap<String, Any?>): Call<ResponseBody>
}
