/*
 * Builds RxJava observables for the parcel screens' server calls. Each request wraps an
 * OtherServerInterface request in a ModelSource, using the context and background server option
 * taken from OtherModule, parses the JSON reply with Gson and rejects only a null result.
 * Submitting with images is a chain: getUploadArgAfterImage decodes the local files,
 * uploadMutilImages1 compresses and uploads them in parallel, and the returned file URLs are
 * written back into the same ParcelSumitArg. Only then does uploadElectronicSubmitObservable send
 * the parcel submit. Image decoding and compression run on the calling thread when the chain is
 * built, before anything subscribes.
 */
package com.welbelia.fun.smallPackage.other.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.welbelia.fun.smallPackage.other.OtherModule;
import com.welbelia.fun.smallPackage.other.model.bean.ParcelGetSummaryResultBean;
import com.welbelia.fun.smallPackage.other.model.bean.ParcelGetUserInfoBean;
import com.welbelia.fun.smallPackage.other.model.bean.ParcelOrderDetailsBean;
import com.welbelia.fun.smallPackage.other.model.bean.ParcelSumitResultBean;
import com.welbelia.fun.smallPackage.other.model.bean.QRCodeScannerBean;
import com.welbelia.mainland.publibs.imagemodule.uploadImgs.UploadMultiImageCallback;
import com.welbelia.utils.logFilesUpload.model.ResultBean;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.ServerOption;
import com.welbelia.utils.widget.multiImageView.model.MultiImageInterfaces;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

public class OtherDataModel {

    private static final String TAG = OtherDataModel.class.getSimpleName();

    /**
     *
     * 包裹汇总 > ParcelGetSummary
     */
    public static Observable<List<ParcelGetSummaryResultBean>> ParcelGetSummaryObservable(OtherServerInterface.ParcelGetSummaryArg arg)
    {
        // The pattern most requests here follow: ModelSource sends the request, the Func1 turns
        // the raw reply string into the result type, and the validity check fails only on null.
        // Server error codes go through the shared pre-handler, and Observable() hands back the
        // built chain.
        return new ModelSource<>(
                getContext()
                ,getServerOption()
                , new OtherServerInterface.ParcelGetSummary(arg)
                ,new Func1<String, List<ParcelGetSummaryResultBean>>() {
            @Override
            public List<ParcelGetSummaryResultBean> call(String s) {
                // A TypeToken is needed because a plain class literal cannot tell Gson the element
                // type of ArrayList<ParcelGetSummaryResultBean>; without it the elements would not
                // be parsed as beans.
                return new Gson().fromJson(s,new TypeToken<ArrayList<ParcelGetSummaryResultBean>>(){}.getType());
            }
        })
                .setIsDataValidFun(new Func1<List<ParcelGetSummaryResultBean>, Boolean>() {
                    @Override
                    public Boolean call(List<ParcelGetSummaryResultBean> parcelGetSummaryResultBeen) {
                        // Only a null parse fails the check; a reply of [] parses to an empty list
                        // and still counts as valid data.
                        if( parcelGetSummaryResultBeen != null )
                        {
                            return true;
                        }else {
                            return false;
                        }
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(2)
                .Observable();
    }

    /**
     *
     * 包裹提交 > ParcelSumit
     */
    public static Observable<ParcelSumitResultBean> ParcelSumit(OtherServerInterface.ParcelSumitArg arg)
    {
        return new ModelSource<>(
                getContext()
                ,getServerOption()
                , new OtherServerInterface.ParcelSumit(arg)
                ,new Func1<String, ParcelSumitResultBean>() {
            @Override
            public ParcelSumitResultBean call(String s) {
                return new Gson().fromJson(s,ParcelSumitResultBean.class);
            }
        })
                .setIsDataValidFun(new Func1<ParcelSumitResultBean, Boolean>() {
                    @Override
                    public Boolean call(ParcelSumitResultBean parcelSumitResultBean) {
                        if( parcelSumitResultBean != null )
                        {
                            return true;
                        }else {
                            return false;
                        }
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(2)
                .Observable();
    }

    /**
     *
     * 我的订单-选中详情 > ParcelOrderDetails
     */
    public static Observable<ParcelOrderDetailsBean> ParcelOrderDetails(String parcel_id)
    {
        // The parcel id goes to the request as given, with no check for null or blank here.
        return new ModelSource<>(
                getContext()
                ,getServerOption()
                , new OtherServerInterface.ParcelOrderDetails(parcel_id)
                ,new Func1<String, ParcelOrderDetailsBean>() {
            @Override
            public ParcelOrderDetailsBean call(String s) {
                return new Gson().fromJson(s,ParcelOrderDetailsBean.class);
            }
        })
                .setIsDataValidFun(new Func1<ParcelOrderDetailsBean, Boolean>() {
                    @Override
                    public Boolean call(ParcelOrderDetailsBean parcelOrderDetailsBean) {
                        if( parcelOrderDetailsBean != null )
                        {
                            return true;
                        }else {
                            return false;
                        }
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(2)
                .Observable();
    }

    /**
     * Gson target for one image-upload reply; only FileUrl is read, and a reply without that key
     * leaves it null, and that null goes into the URL list as it is.
     */
    private class UploadFileResult
    {
        String FileUrl;
    }

    /**
     * 查询用户信息 > ParceGetUserInfoByBFU
     */
    public static Observable<List<ParcelGetUserInfoBean>> ParceGetUserInfoByBFU(OtherServerInterface.ParceGetUserInfoByBFUArg arg)
    {
        return new ModelSource<>(
                getContext()
                ,getServerOption()
                , new OtherServerInterface.ParceGetUserInfoByBFU(arg)
                ,new Func1<String, List<ParcelGetUserInfoBean>>() {
            @Override
            public List<ParcelGetUserInfoBean> call(String s) {
                // Same list parsing as the summary call, with ParcelGetUserInfoBean as the element
                // type.
                return new Gson().fromJson(s,new TypeToken<ArrayList<ParcelGetUserInfoBean>>(){}.getType());
            }
        })
                .setIsDataValidFun(new Func1<List<ParcelGetUserInfoBean>, Boolean>() {
                    @Override
                    public Boolean call(List<ParcelGetUserInfoBean> parcelGetUserInfoBeen) {
                        if( parcelGetUserInfoBeen != null )
                        {
                            return true;
                        }else {
                            return false;
                        }
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(2)
                .Observable();
    }

    /**
     * These helpers look up OtherModule on every call, so a server option stored after startup is
     * used by the next request that is built.
     */
    protected static Context getContext()
    {
        return   OtherModule.getInstance().getContext();
    }

    protected static ServerOption getServerOption()
    {
        return OtherModule.getInstance().getBgServerOption();
    }

    protected static Locale getLanguageMode(){
        return OtherModule.getInstance().getLanguageMode();
    }

    // 先上传图片，再提交包裹

    public static Observable<ParcelSumitResultBean> uploadElectronicSubmitObservable(final OtherServerInterface.ParcelSumitArg arg)
    {
        // The upload stage changes and re-emits the same arg object, so ParcelSumit(arg) sends the
        // uploaded image URLs even though it ignores uploadedArg. When there are no local images,
        // the arg passes straight through to the submit.
        return getUploadArgAfterImage(arg).flatMap(new Func1<OtherServerInterface.ParcelSumitArg, Observable<ParcelSumitResultBean>>() {
            @Override
            public Observable<ParcelSumitResultBean> call(OtherServerInterface.ParcelSumitArg uploadedArg) {
                return ParcelSumit(arg);
            }
        });
    }

    public static Observable<OtherServerInterface.ParcelSumitArg> getUploadArgAfterImage(final OtherServerInterface.ParcelSumitArg arg)
    {
        // ImageLocalUrl holds local file paths. A null list and an empty list both mean there is
        // nothing to upload, so the arg is emitted unchanged and its image URLs are not touched.
        final List<String> urls  = arg.ImageLocalUrl;

        if( urls == null )
        {
            return Observable.just(arg);
        }else if( urls.size() == 0 ){
            return Observable.just(arg);
        }

        UploadMultiImageCallback callback = new UploadMultiImageCallback() {

            // Each compressed image becomes an UploadTrade request carrying the generated file
            // name and the JPEG bytes.
            @Override public MultiImageInterfaces.UploadImageRequestable createUploadImageRequestable(String s, byte[] bytes) {

                return new OtherServerInterface.UploadTrade(s, bytes,1);
            }
        };
        // Each raw upload reply is parsed into an UploadFileResult on the main thread, because it
        // is mapped after observeOn in uploadMutilImages1.
        Func1<String, UploadFileResult> toUploadFileResult = new Func1<String, UploadFileResult>() {
            @Override
            public UploadFileResult call(String response) {
                return new Gson().fromJson(response,UploadFileResult.class);
            }
        };

        // zip keeps upload order, so entry i of the URL list belongs to path i. For paths [a, b]
        // the arg ends with the image URLs [url of a, url of b].
        return uploadMutilImages(getContext(), getServerOption(), callback, urls, toUploadFileResult)
                .map(new Func1<ArrayList<UploadFileResult>, OtherServerInterface.ParcelSumitArg>() {
                    @Override
                    public OtherServerInterface.ParcelSumitArg call(ArrayList<UploadFileResult> uploadFileResults) {
                        ArrayList<String > fileurls = new ArrayList<>();
                        // Copies only FileUrl out of each result. Position i in fileurls matches
                        // image i because the zip result keeps source order.
                        for( int i = 0; i < uploadFileResults.size(); ++ i )
                        {
                            fileurls.add(uploadFileResults.get(i).FileUrl);
                        }

                        // The URLs are set on the caller's own arg, so the caller sees the change
                        // too, and the same object is emitted onward.
                        arg.setImageUrl(fileurls);
                        return arg;
                    }
                });
    }


    public static <T> Observable<ArrayList<T>> uploadMutilImages(Context context, ServerOption serverOption, UploadMultiImageCallback callback, List<String> ImageLocalUrl, Func1<String, T> func1)
    {
        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        for( String s : ImageLocalUrl )
        {
            Bitmap bitmap = ImageLoader.getInstance().loadImageSync("file://" + s);
            // A file that is gone or cannot be decoded loads as null; the upload then fails
            // through the returned observable instead of compressing nothing.
            if( bitmap == null )
            {
                return Observable.error(new IOException("Cannot load image " + s));
            }
            bitmaps.add(bitmap);
        }
        // Reached only when every path decoded. One failing path returns the error before any
        // image is compressed or uploaded.
        return uploadMutilImages1(context, serverOption,bitmaps, callback, func1);
    }

    // 压缩并并行上传所有图片，结果按原顺序经 func1 转换后合并
    public static <T> Observable<ArrayList<T>> uploadMutilImages1(Context context, ServerOption serverOption,ArrayList<Bitmap> bitmaps, UploadMultiImageCallback callback, Func1<String, T> func1)
    {
        // Requests get the application context instead of the one passed in, so the background
        // uploads do not keep a screen's context referenced.
        Context appContext = context.getApplicationContext();
        ArrayList<Observable<T>> observables = new ArrayList<>();

        // One timestamp is shared by the whole batch, and the index keeps the names apart. Three
        // images at millis M are named "#0 M.jpg", "#1 M.jpg" and "#2 M.jpg".
        String fileNameSuffix = DateTime.now().getMillis() + ".jpg" ;
        // JPEG quality 30 on the 0–100 scale keeps uploads small; only these compressed bytes are
        // sent, never the original file.
        int gThumbQuality = 30;
        for( int i = 0, size = bitmaps.size(); i < size; ++ i )
        {
            Bitmap bm = bitmaps.get(i);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, gThumbQuality, baos);
            // Each bitmap is recycled as soon as its bytes are taken, which frees its pixel
            // memory. The caller's list then holds recycled bitmaps that must not be drawn or
            // compressed again.
            bm.recycle();
            byte[] bytes = baos.toByteArray();

            // Each upload subscribes on its own new thread, so the uploads run in parallel once
            // zip subscribes. Each reply moves to the main thread before func1 parses it.
            observables.add(
                    UploadImage(appContext, serverOption
                            , callback.createUploadImageRequestable(
                                    "#" + i + " " + fileNameSuffix,
                                    bytes
                            ))
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(func1)
            );

        }

        // zip waits for one item from every upload and passes them in list order, so results[i] is
        // the parsed reply for image i. An error from any single upload fails the whole batch, and
        // no partial list is emitted.
        return Observable.zip(observables, new FuncN<ArrayList<T>>() {
            @Override
            public ArrayList<T> call(Object... args) {
                ArrayList<T> results = new ArrayList<T>();
                for( Object o : args )
                {
                    // The unchecked cast holds because every source observable was mapped through
                    // func1 and so emits T.
                    results.add((T)o);
                }

                return results;
            }
        });

    }

    public static Observable<String> UploadImage(Context context, ServerOption serverOption,HttpRequestable httpRequestable)
    {
        // Passes the reply string through unparsed, so callers choose the result type through the
        // func1 they give uploadMutilImages1. Unlike the other requests, this one also sets
        // setIfThrowOutNetworkException(false).
        return  new  ModelSource<>(
                context
                ,serverOption
                , httpRequestable
                ,new Func1<String, String>() {
            @Override
            public String call(String json) {
                return json;
            }
        })
                .setIsDataValidFun(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String json) {
                        // Any non-null reply string is accepted here; whether it holds a usable
                        // FileUrl is only seen later, when func1 parses it.
                        if( json != null )
                        {
                            return true;
                        }else {
                            return false;
                        }
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setIfThrowOutNetworkException(false)
                .setLogMode(true, true)
                .setMode(2)
                .Observable();
    }

    /**
     *
     * 我的订单列表 > ParcelOrderList
     */
    public static Observable<List<ParcelOrderDetailsBean>> ParcelOrderList(OtherServerInterface.ParcelOrderListArg arg)
    {
        // Parses each list entry with the same bean that ParcelOrderDetails uses for one order, so
        // list rows and the detail view share one shape.
        return new ModelSource<>(
                getContext()
                ,getServerOption()
                , new OtherServerInterface.ParcelOrderList(arg)
                ,new Func1<String, List<ParcelOrderDetailsBean>>() {
            @Override
            public List<ParcelOrderDetailsBean> call(String s) {
                return new Gson().fromJson(s,new TypeToken<ArrayList<ParcelOrderDetailsBean>>(){}.getType());
            }
        })
                .setIsDataValidFun(new Func1<List<ParcelOrderDetailsBean>, Boolean>() {
                    @Override
                    public Boolean call(List<ParcelOrderDetailsBean> parcelOrderDetailsBeen) {
                        if( parcelOrderDetailsBeen != null )
                        {
                            return true;
                        }else {
                            return false;
                        }
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(2)
                .Observable();
    }


    /**
     *
     * 扫码点包裹 > QRCodeScanner
     */
    public static Observable<QRCodeScannerBean> QRCodeScanner(String arg)
    {
        // The scanned text is passed unchanged as the request argument; no trimming or format
        // check happens before sending.
        return new ModelSource<>(
                getContext()
                ,getServerOption()
                , new OtherServerInterface.QRCodeScanner(arg)
                ,new Func1<String, QRCodeScannerBean>() {
            @Override
            public QRCodeScannerBean call(String s) {
                return new Gson().fromJson(s,QRCodeScannerBean.class);
            }
        })
                .setIsDataValidFun(new Func1<QRCodeScannerBean, Boolean>() {
                    @Override
                    public Boolean call(QRCodeScannerBean qrCodeScannerBean) {
                        if( qrCodeScannerBean != null )
                        {
                            return true;
                        }else {
                            return false;
                        }
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(2)
                .Observable();
    }


    // 包裹支付 > ParcelCheckOut
    public static Observable<ResultBean> ParcelCheckOut(String parcelOrderId, String ordersCode, String signWay, String signatureUrl, String cicMemberQRCode)
    {
        // The five strings go to the request constructor in the same order. None is checked here,
        // so a null value reaches the request as given.
        return new ModelSource<>(
                getContext()
                ,getServerOption()
                , new OtherServerInterface.ParcelCheckOut(parcelOrderId,ordersCode,signWay,signatureUrl,cicMemberQRCode)
                ,new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String s) {
                return new Gson().fromJson(s,ResultBean.class);
            }
        })
                .setIsDataValidFun(new Func1<ResultBean, Boolean>() {
                    @Override
                    public Boolean call(ResultBean resultBean) {
                        if( resultBean != null )
                        {
                            return true;
                        }else {
                            return false;
                        }
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(2)
                .Observable();
    }

    // 包裹通知用户 > ParcelNotification
    public static Observable<ResultBean> ParcelNotification(String parcelOrderId, String ordersCode)
    {
        // Like the checkout call, the validity check rejects only a null ResultBean; server error
        // codes are handled by the shared pre-handler.
        return new ModelSource<>(
                getContext()
                ,getServerOption()
                , new OtherServerInterface.ParcelNotification(parcelOrderId,ordersCode)
                ,new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String s) {
                return new Gson().fromJson(s,ResultBean.class);
            }
        })
                .setIsDataValidFun(new Func1<ResultBean, Boolean>() {
                    @Override
                    public Boolean call(ResultBean resultBean) {
                        if( resultBean != null )
                        {
                            return true;
                        }else {
                            return false;
                        }
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(2)
                .Observable();
    }


    // 包裹用户确认 > ParcelUserConfirm
    public static Observable<ResultBean> ParcelUserConfirm(String parcelOrderId, String ordersCode, int deliveryWay)
    {
        // deliveryWay is passed to the request as a raw int with no range check in this method.
        return new ModelSource<>(
                getContext()
                ,getServerOption()
                , new OtherServerInterface.ParcelUserConfirm(parcelOrderId,ordersCode,deliveryWay)
                ,new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String s) {
                return new Gson().fromJson(s,ResultBean.class);
            }
        })
                .setIsDataValidFun(new Func1<ResultBean, Boolean>() {
                    @Override
                    public Boolean call(ResultBean resultBean) {
                        if( resultBean != null )
                        {
                            return true;
                        }else {
                            return false;
                        }
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(2)
                .Observable();
    }

}
