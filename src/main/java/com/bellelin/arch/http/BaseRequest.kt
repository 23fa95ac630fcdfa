/*
 * Exposes the app's server calls through one shared instance that holds an Api service taken from
 * RetrofitManager. Most methods are suspend one-liners that forward their arguments to a matching
 * Api method and return its result. getTemplatesList and getDubberVideos each choose between two
 * endpoints using a -1 sentinel. reportInfo gathers device and user fields into a map and returns
 * a Call that has not been sent yet.
 */
package com.bellelin.arch.http

import com.bellelin.arch.Api
import com.bellelin.arch.BaseApp
import com.bellelin.arch.utils.getAndroidID
import com.bellelin.arch.utils.getChannel
import com.bellelin.arch.utils.getDeviceLanguage
import com.bellelin.arch.utils.getDeviceMacAddress
import com.bellelin.arch.utils.getDeviceModel
import com.bellelin.arch.utils.getDeviceOSVersion
import com.bellelin.arch.utils.getIMEI
import com.bellelin.arch.utils.getPackageVersion
import com.bellelin.arch.utils.getUserAgent
import com.bellelin.arch.utils.SPUtils

import java.util.HashMap
import java.util.Locale

import retrofit2.Call

import okhttp3.ResponseBody

import utils.SignUtils

class BaseRequest {
    companion object {
        const val TAG = "BaseRequest->"

        private var instance: BaseRequest? = null
        /**
         * Double-checked lazy creation. The fast path returns an existing instance without
         * locking. Otherwise it locks on the class object and checks again, so callers racing
         * inside the lock build only one instance.
         */
        fun getInstance(): BaseRequest {
            return instance ?: synchronized(BaseRequest::class.java) {
                instance ?: BaseRequest().also { instance = it }
            }
        }

        private val api: Api

        init {
            // This runs once, when the class initialises, before any instance is used. The !!
            // throws if RetrofitManager has no instance, which makes the class unusable.
            api = RetrofitManager.getInstance()!!.apiService
        }
    }

    suspend fun loginWithPhone(loginToken: String) = api.loginWithPhone(loginToken)

    suspend fun loginWithGetVerify(phone: String, code: String) =
        api.loginWithGetVerify(phone, code)

    suspend fun loginWithWeChat(
        code: String,
        sign: String
    ) = api.loginWithWeChat(code, sign)

    suspend fun loginWithPhoneVerify(phone: String, code: String) = api.loginWithPhoneAndVerify(phone, code)

    suspend fun getUserInfo() = api.getUserInfo()

    /**
     * These four list calls default to 20 items per page.
     */
    suspend fun getDubbersList(id: Int, page: Int, pageSize: Int = 20) =
        api.getDubbersList(cid = id, pageIndex = page, pageSize = pageSize)
    suspend fun getBgmList(id: Int, page: Int, pageSize: Int = 20) =
        api.getBgmList(cid = id, pageIndex = page, pageSize = pageSize)
    suspend fun getCollectDubberList(page: Int, pageSize: Int = 20) =
        api.getCollectDubberList(pageIndex = page, pageSize = pageSize)
    suspend fun getCollectBgmList(page: Int, pageSize: Int = 20) =
        api.getCollectBgmList(pageIndex = page, pageSize = pageSize)

    /**
     * Unlike the other paged calls, the page is passed as a String.
     */
    suspend fun getMoreVideos(link: String, page: String) =
        api.getMoreVideos(link, page)
    suspend fun getSingleVideo(link: String) =
        api.getSingleVideo(link)

    /**
     * A dubberId of -1 selects the general template list for category id. Any other value fetches
     * that dubber's templates and ignores id. Example: (5, -1, 2) gives category 5, page 2, while
     * (5, 9, 2) gives dubber 9, page 2.
     */
    suspend fun getTemplatesList(id: Int, dubberId: Int, page: Int, pageSize: Int = 20) = if (dubberId == -1) {
        api.getTemplateList(cid = id, pageIndex = page, pageSize = pageSize)
    }else {
        api.getDubberTemplates(dubberId = dubberId, pageIdx = page, pageSize = pageSize)
    }

    suspend fun getUnifyMaterial(link: String) =
        api.getUnifyMaterial(link)

    /**
     * Pages default to 10 items. A categoryId of -1 fetches the dubber's videos. Otherwise it
     * fetches the category's videos and ignores dubberId. Example: VideoDataSource passes (1, -1),
     * which takes the category branch for category 1.
     */
    suspend fun getDubberVideos(categoryId: Int, dubberId: Int, page: Int, pageSize: Int = 10) = if (categoryId == -1) {
        api.getDubberVideos(dubberId = dubberId, pageIndex =  page, pageSize = pageSize)
    }else {
        api.getCategoryVideos(cid = categoryId, pageIndex =  page, pageSize = pageSize)
    }

    suspend fun getCategory() = api.getCategory()
    /**
     * needShuffle is sent as an Int and defaults to 0.
     */
    suspend fun getDubberCategory(needShuffle: Int = 0) = api.getDubberCategory(needShuffle)
    suspend fun getCategoryExamplesList(cid: Int, pageIdx: Int = 1) = api.getCategoryExamplesList(cid, pageIdx)
    suspend fun getBgmCategory() = api.getBgmCategory()
    suspend fun getTemplateCategory() = api.getTemplateCategory()
    suspend fun getRecommendDubbers() = api.getRecommendDubbers()
    suspend fun createDubbingTask(
        map: HashMap<String, Any>
    ) = api.createDubbingTask(map)

    suspend fun submitDubbingTask(
        taskId: String,
        formatStr: String
    ) = api.submitDubbingTask(taskId, formatStr)

    suspend fun queryDubbingTask(taskId: String) = api.queryDubbingTask(taskId)
    suspend fun queryUserAllDubbingTask(page: Int, pageSize: Int = 20) = api.queryUserAllDubbingTask(pageIndex =  page,pageSize = pageSize)
    suspend fun getUserVipPurchaseInfo(userId: String) = api.getUserVipPurchaseInfo(userId)
    suspend fun getCategoryRecommendList() = api.getCategoryRecommendList()
    suspend fun getAliTtsToken() = api.getAliTtsToken()
    suspend fun getDubberCollectStatus(id: Int) = api.getCollectStatus(id)
    suspend fun getDubberDetail(id: Int) = api.getDubberDetail(id)
    suspend fun updCollectStatus(id: Int) = api.updCollectStatus(id)
    suspend fun updBgmCollectStatus(id: Int) = api.updBgmCollectStatus(id)
    suspend fun submitRepairTask(map: HashMap<String, Any>) = api.submitRepairTask(map)
    suspend fun alipay(goodsId: String) = api.aliPay(goodsId)
    suspend fun wechatPay(goodsId: String) = api.wechatPay(goodsId)
    suspend fun getRecognitionJson(url: String) = api.getRecognitionJson(url)
    suspend fun submitVolcanoRepairTask(map: HashMap<String, Any>) = api.submitVolcanoRepairTask(map)
    suspend fun queryRepairTask(taskId: String) = api.queryRepairTask(taskId)
    suspend fun getRepairExamples(type: Int) = api.getRepairExamples(type)
    suspend fun queryUserRepairTasks(pageIdx: Int = 1) = api.queryUserRepairTasks(pageIdx)

    /**
     * 获取会员套餐
     */
    suspend fun getVipPackage(categoryId: Int) = api.getVipPackage(categoryId)

    /**
     * The Call is only built here, so the caller must execute or enqueue it. If any getter throws,
     * the catch logs the error and the keys not yet filled are left out, but the partial map is
     * still returned in the Call.
     */
    fun reportInfo(eventStr: String): Call<ResponseBody> {
        val reportMap: HashMap<String, Any?> = hashMapOf()
        try {
            reportMap["IMEI"] = getIMEI()
            // The string form is passed, so a null IMEI becomes "null" before hashing.
            reportMap["IMEI_MD5"] = SignUtils.signByMd5(reportMap["IMEI"].toString())
            reportMap["ANDROIDID"] = getAndroidID()
            reportMap["OAID"] = SPUtils.getDeviceOAID()
            reportMap["MAC"] = getDeviceMacAddress()
            // Colons are stripped and the result is upper-cased before hashing. Example:
            // "aa:bb:cc" becomes "AABBCC", and a null MAC hashes as "NULL".
            reportMap["MAC_MD5"] = SignUtils.signByMd5(reportMap["MAC"].toString().replace(":","").uppercase(Locale.ROOT))
            reportMap["OS"] = 0    //android设备上报0
            reportMap["UA"] = getUserAgent()
            reportMap["GEO"] = ""    //经纬度参数设为空
            reportMap["event"] = eventStr   //策略的上报事件
            reportMap["TS"] = System.currentTimeMillis()
            reportMap["MODEL"] = getDeviceModel()
            reportMap["SL"] = getDeviceLanguage()
            // With no stored user, isLogin is false and both userId and registerTime below are
            // empty strings. A user whose field is null yields the text "null".
            reportMap["isLogin"] = SPUtils.getUser() != null
            reportMap["userId"] = if(SPUtils.getUser() != null) SPUtils.getUser()?.userId.toString() else ""
            reportMap["registerTime"] = if(SPUtils.getUser() != null) SPUtils.getUser()?.createTime.toString() else ""
            // mContext!! throws if the context is not set. The catch above then drops this key and
            // the three that follow.
            reportMap["packageName"] = BaseApp.mContext!!.packageName
            reportMap["osVersion"] = getDeviceOSVersion()
            // A null version or channel is sent as an empty string.
            reportMap["packageVersion"] = getPackageVersion(BaseApp.mContext!!) ?: ""
            reportMap["channel"] = getChannel(BaseApp.mContext!!) ?: ""

        }catch (e: Exception){
            e.printStackTrace()
        }
        // The map is sent with a fixed reporting address, passed as the first argument, instead of
        // going through a per-endpoint method.
        return api.reportInfo("http://track.reporting.example/v1/conversion/event/reporting", reportMap)
    }

}
