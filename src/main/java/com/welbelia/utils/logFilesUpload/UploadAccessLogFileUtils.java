/*
 * Collects every file in the app's access_log folder as one UTF-8 string each and posts them in a
 * JSON array with the name, user token and remark. The request is sent only when startUpload is
 * called. init must come first, because startUpload builds the folder path from the stored
 * context. The setters must also come first, because their values are read when the request is
 * built. When the server's answer arrives, the files that were sent are deleted and the optional
 * callback hears onSccess. Any error leaves the files in place and calls onFailure.
 */
package com.welbelia.utils.logFilesUpload;

import android.content.Context;

import com.google.gson.JsonArray;
import com.welbelia.utils.logFilesUpload.model.ResultBean;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.serverrequest.JsonDataRequest;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Uploads the access log files kept in the app's files folder ("access_log"), with the user they
 * belong to (UploadAccessLog). The files the server received are deleted.
 */
public class UploadAccessLogFileUtils {

    /**
     * The callback gets the outcome of the upload. It is optional: startUpload skips it when none
     * is set.
     */
    public interface OnUploadInterface {
        void onSccess();

        void onFailure();
    }

    private Context mContext;
    private String mName;
    private String mUserToken;
    private String mRemark;
    private OnUploadInterface mUploadInterface;

    /**
     * The application context is kept instead of the caller's context, so the helper does not hold
     * on to an activity.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setName(String name) {
        mName = name;
    }

    public void setUserToken(String userToken) {
        mUserToken = userToken;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }

    public void setUploadInterface(OnUploadInterface uploadInterface) {
        mUploadInterface = uploadInterface;
    }

    public void startUpload() {
        // This holds only the files whose text went into logs, so the success handler deletes just
        // what was sent.
        final List<File> files = new ArrayList<>();
        JsonArray logs = new JsonArray();
        // listFiles returns null when the folder does not exist. In that case the request still
        // goes out, with an empty Logs array.
        File[] found = new File(mContext.getFilesDir(), "access_log").listFiles();
        if (found != null) {
            for (File file : found) {
                try {
                    logs.add(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                    // A file is added here only after it was read. A file that cannot be read is
                    // left out of the upload and is not deleted.
                    files.add(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        new JsonDataRequest("UploadAccessLog", mContext, MMKVHelper.getBgServerOption(),
                MMKVHelper.getAppMerchantEstate(), MMKVHelper.getCurrentLanguage(), null)
                .put("Name", mName)
                .put("UserToken", mUserToken)
                .put("Remark", mRemark)
                .put("Logs", logs)
                .observable(ResultBean.class)
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean resultBean) {
                        // Only the listed files are deleted. A log written after the folder was
                        // listed survives until the next upload.
                        for (File file : files) {
                            file.delete();
                        }
                        if (mUploadInterface != null) {
                            mUploadInterface.onSccess();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mUploadInterface != null) {
                            mUploadInterface.onFailure();
                        }
                    }
                });
    }
}
