/*
 * Uploads the visit records that AdsDataManager's VisitRecordDataCache keeps in SharedPreferences
 * as a set of JSON strings. uploadVisitRecord takes a snapshot of the set, parses each string into
 * one JSON array, and sends it with the device details in an "UploadVisitRecord" request. After a
 * response, only the records that were sent are removed, so records saved in the meantime stay for
 * the next upload. The Observable emits the server's result message.
 */
package com.welbelia.do_visit.save_upload.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.welbelia.ecommerce.function.e_commerce.ads.model.AdsDataManager.VisitRecordDataCache;
import com.welbelia.utils.logFilesUpload.model.ResultBean;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.serverrequest.JsonDataRequest;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.HashSet;
import java.util.Set;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Uploads the stored visit records with the device they come from.
 */
public class VisitRecordDataManager {

    /**
     * Sends the stored records (UploadVisitRecord); once the server has them they are removed
     * from the store.
     *
     * @return the server's result message
     */
    public static Observable<String> uploadVisitRecord(Context context, String appKey, String uuid, String model,
                                                       String resolution, ServerOption serverOption) {
        final SharedPreferences prefs = context.getSharedPreferences(VisitRecordDataCache.PREFS_NAME, Context.MODE_PRIVATE);
        // The set returned by getStringSet must not be modified, so it is copied. The copy is also
        // the fixed snapshot that the later removal subtracts.
        final Set<String> records = new HashSet<>(prefs.getStringSet(VisitRecordDataCache.KEY_RECORDS, new HashSet<String>()));
        JsonArray recordArray = new JsonArray();
        for (String record : records) {
            // Parsing runs right away, before the Observable exists. Stored text that is not valid
            // JSON throws JsonSyntaxException to the caller instead of reaching the subscriber as
            // an error.
            recordArray.add(JsonParser.parseString(record));
        }
        return new JsonDataRequest("UploadVisitRecord", context, serverOption, MMKVHelper.getAppMerchantEstate(),
                MMKVHelper.getCurrentLanguage(), null)
                .put("AppKey", appKey)
                .put("DeviceUuid", uuid)
                .put("DeviceModel", model)
                .put("Resolution", resolution)
                .put("Records", recordArray)
                .observable(ResultBean.class)
                .doOnNext(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean resultBean) {
                        // The set is read again at response time instead of reusing the snapshot.
                        // Example: the records sent are {a, b} and the store now holds {a, b, c};
                        // c was saved during the request, and removing {a, b} leaves {c}. If the
                        // request fails, doOnNext never runs and nothing is removed.
                        Set<String> left = new HashSet<>(prefs.getStringSet(VisitRecordDataCache.KEY_RECORDS, new HashSet<String>()));
                        left.removeAll(records);
                        // apply writes the set to disk in the background, and the in-memory
                        // preferences see the change immediately.
                        prefs.edit().putStringSet(VisitRecordDataCache.KEY_RECORDS, left).apply();
                    }
                })
                .map(new Func1<ResultBean, String>() {
                    @Override
                    public String call(ResultBean resultBean) {
                        return resultBean.getResultMessage();
                    }
                });
    }
}
