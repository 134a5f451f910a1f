/*
 * Loads a parcel order by id and lets staff confirm hand-over, either with a drawn signature or
 * with a plain checkout. The start extras set the order id, the signature-mode flag and a member
 * QR code that is forwarded to checkout. initData attaches two presenters and requests the order
 * details. The success callback stores the bean, fills the views and sets the sign button's state.
 * Every click handler checks that bean is set, so taps before the details arrive do nothing. In
 * signature mode the user picks method 2 or 3 and draws a signature, and the sign button then runs
 * a QR scan before checkout. A successful checkout closes the screen.
 */
package com.welbelia.fun.smallPackage.view.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welbelia.fun.signature.SignatureActivity;
import com.welbelia.fun.smallPackage.R;
import com.welbelia.fun.smallPackage.other.model.bean.ParcelOrderDetailsBean;
import com.welbelia.fun.smallPackage.other.presenter.ParcelCheckOutPresenter;
import com.welbelia.fun.smallPackage.other.presenter.ParcelOrderDetailsPresenter;
import com.welbelia.fun.smallPackage.other.view.inter.ParcelCheckOutView;
import com.welbelia.fun.smallPackage.other.view.inter.ParcelOrderDetailsView;
import com.welbelia.fun.smallPackage.view.base.SmallPackageBaseActivity;
import com.welbelia.mainland.publibs.imagemodule.ImageModule;
import com.welbelia.utils.helper.Helper_Address;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.utils.logFilesUpload.model.ResultBean;
import com.welbelia.utils.qrscanner.QrScanner;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

/**
 * Description:
 * 包裹详情(确认签收)
 */
public class SmallPackageDispatchDetailsAct extends SmallPackageBaseActivity implements ParcelOrderDetailsView, ParcelCheckOutView {

    /**
     * Each extra key here must match the key read back in initView.
     */
    public static void start(Context mContext,int parcelOrderId,boolean is_signature,String CICMemberQRCode) {
        Intent starter = new Intent(mContext, SmallPackageDispatchDetailsAct.class);
        starter.putExtra("id", parcelOrderId);
        starter.putExtra("is_signature", is_signature);
        starter.putExtra("CICMemberQRCode", CICMemberQRCode);
        mContext.startActivity(starter);
    }

    /**
     * This is 0 when the "id" extra is missing.
     */
    private int ParcelOrderId;
    /**
     * -1 means no method has been chosen yet. The two method buttons set it to 2 or 3, and
     * setPringing keeps signing disabled while it is -1.
     */
    private int signWay = -1;
    /**
     * Holds the file path returned by SignatureActivity. It stays null until a signature is saved,
     * and a cancelled pad leaves the earlier value unchanged.
     */
    private String signatureImg;
    ParcelOrderDetailsPresenter mPresenter;
    ParcelCheckOutPresenter parcelCheckOutPresenter;
    private boolean is_signature;
    private String CICMemberQRCode;
    /**
     * This is null until showParcelOrderDetailsSuccUi runs.
     */
    ParcelOrderDetailsBean bean;
    TextView tvName;
    TextView tvNameEnglish;
    TextView tvCall;
    TextView tvUnit;
    TextView tvSigning;
    View llResidentCard;
    TextView tvResidentCard;
    ImageView ivImg;


    View ll_signature;
    ImageView ll_signature_iv;
    Button bt_signature_v1;
    Button bt_signature_v2;
    View ll_signing_method;

    @Override
    protected int initLayout() {
        return R.layout.small_package_dispatch_details_act;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.small_package_sign_for_details));

        ParcelOrderId=getIntent().getIntExtra("id",0);
        CICMemberQRCode=getIntent().getStringExtra("CICMemberQRCode");
        is_signature=getIntent().getBooleanExtra("is_signature",false);
        tvName = (TextView) findViewById( R.id.tv_name);
        tvNameEnglish = (TextView) findViewById(R.id.tv_name_english);
        ll_signature = findViewById(R.id.ll_signature);
        tvCall = (TextView) findViewById(R.id.tv_call);
        tvUnit = (TextView) findViewById(R.id.tv_unit);
        llResidentCard = findViewById(R.id.ll_resident_card);
        tvResidentCard = (TextView) findViewById(R.id.tv_resident_card);
        ivImg = (ImageView) findViewById(R.id.iv_img);
        tvSigning = (TextView) findViewById(R.id.tv_signing);

        //签收

        ll_signature_iv = (ImageView) findViewById( R.id.ll_signature_iv);

        bt_signature_v1 = (Button) findViewById(R.id.bt_signature_v1);
        bt_signature_v2 = (Button) findViewById( R.id.bt_signature_v2);
        ll_signing_method = findViewById( R.id.ll_signing_method);

        Display display = this.getWindowManager().getDefaultDisplay();
        //获取显示控件本身的属性
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
        // This gives the same square sizing as the submit screen: the image height equals the
        // screen width in pixels.
        layoutParams.height = display.getWidth();
        ivImg.setLayoutParams(layoutParams);

    }

    @Override
    protected void initOnClickListener() {

        RxView.clicks(tvSigning).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (bean != null) {
                    if (is_signature) {
                        // In signature mode, checkout is sent only after the scanner emits a
                        // result. Scanner errors reach the empty error callback, so that path
                        // sends no checkout.
                        QrScanner.start(mContext, true).subscribe(new Action1<String>() {
                            @Override
                            public void call(String scannedText) {

                                // By now setPringing has only enabled the button if signWay is 2
                                // or 3 and signatureImg is non-empty. The method number is turned
                                // into a string, for example 3 becomes "3".
                                parcelCheckOutPresenter.ParcelCheckOut(bean.getParcelOrderId() + "",bean.getOrdersCode(),signWay+"" ,signatureImg,CICMemberQRCode);


                            }
                        }, new Action1<Throwable>() {
                            @Override public void call(Throwable throwable) {
                            }
                        });
                    } else {

                        // Without signature mode, checkout goes out at once with method "1" and an
                        // empty signature path.
                        parcelCheckOutPresenter.ParcelCheckOut(bean.getParcelOrderId() + "",bean.getOrdersCode(), "1",""  ,CICMemberQRCode);


                    }

                }
            }
        });


        RxView.clicks(ivImg).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                if (bean!=null){
                    // Wraps the single order image URL in a list, because the preview page takes a
                    // list and a start index.
                    ArrayList<String> imageUrls=new ArrayList<>();
                    imageUrls.add(bean.getImageUrl());

                    ImageModule
                            .getInstance()
                            .showMultiImagePreviewPage(getContext(), imageUrls, 0);
                }
            }
        });
        RxView.clicks(tvCall).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (bean != null && !"N/A".equals(bean.getMobilePhone())){
                    callPhone(bean.getMobilePhone());
                }
            }
        });

        RxView.clicks(ll_signature_iv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (bean != null ){
                    addSignature(SmallPackageDispatchDetailsAct.this);
                }
            }
        });



        // Choosing method 2 gives this button the filled style with white text and gives the other
        // button the outline style with dark text. setPringing then rechecks whether signing can
        // be enabled.
        RxView.clicks(bt_signature_v1).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (bean != null ){
                    signWay = 2;
                    bt_signature_v1.setBackgroundResource(R.drawable.small_package_btn_bg);
                    bt_signature_v1.setTextColor(0xFFFFFFFF);
                    bt_signature_v2.setBackgroundResource(R.drawable.small_package_btn_bg_v2);
                    bt_signature_v2.setTextColor(0xFF333333);
                    setPringing();
                }
            }
        });
        // This mirrors the handler above, for method 3.
        RxView.clicks(bt_signature_v2).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (bean != null ){
                    signWay = 3;
                    bt_signature_v2.setBackgroundResource(R.drawable.small_package_btn_bg);
                    bt_signature_v2.setTextColor(0xFFFFFFFF);
                    bt_signature_v1.setBackgroundResource(R.drawable.small_package_btn_bg_v2);
                    bt_signature_v1.setTextColor(0xFF333333);
                    setPringing();
                }
            }
        });

    }

    /**
     * 添加电子签名
     */
    public void addSignature(Activity mActivity) {
        Intent starter = new Intent(mContext, SignatureActivity.class);
        RxActivityResult.on(mActivity).startIntent(starter).subscribe(new Action1<Result<Activity>>() {
            @Override
            public void call(Result<Activity> activityResult) {
                // Only RESULT_OK is handled. The signature path comes from the
                // "EXTRA_Signature_path" extra and is shown in the tapped image view before the
                // sign button is rechecked.
                if (activityResult.resultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.data();
                    String path = data.getStringExtra("EXTRA_Signature_path");
                    signatureImg=path;
                    new ImageBuilder().display(ll_signature_iv,signatureImg);

                    setPringing();
                }
            }
        });
    }

    @Override
    protected void initData() {


        mPresenter = new ParcelOrderDetailsPresenter();
        // Both presenters are attached before the details request, so the result callbacks can
        // reach this view.
        mPresenter.attachView(this);


        parcelCheckOutPresenter = new ParcelCheckOutPresenter();
        parcelCheckOutPresenter.attachView(this);

        // The order id is sent as a string. If the "id" extra was missing, the request asks for
        // "0".
        mPresenter.ParcelOrderDetails(ParcelOrderId+"");
    }

    /**
     * In signature mode, signing is enabled only when both a method (signWay != -1) and a
     * non-empty image path exist. Otherwise it is always enabled.
     */
    public void setPringing() {
        if (is_signature){
            // For example, after choosing method 3 but before drawing, signWay is 3 and
            // signatureImg is null, so the button stays grey and disabled.
            if (signWay == -1 || TextUtils.isEmpty(signatureImg)) {

                tvSigning.setEnabled(false);
                tvSigning.setBackgroundColor(getResources().getColor(R.color.gray_D7D7D7));
            } else {
                tvSigning.setEnabled(true);
                tvSigning.setBackgroundColor(getResources().getColor(R.color.colorAccent));

            }
        }else {
            tvSigning.setEnabled(true);
            tvSigning.setBackgroundColor(getResources().getColor(R.color.colorAccent));

        }




    }


    @Override
    public void showParcelOrderDetailsSuccUi(ParcelOrderDetailsBean bean) {

        // Storing the bean is what lets the click handlers above run.
        this.bean=bean;

        tvName.setText(this.bean.getUserNameTra());
        tvNameEnglish.setText("("+this.bean.getUserNameEng()+")");
        tvCall.setText(this.bean.getMobilePhone());
        tvUnit.setText(Helper_Address.getAddressFormatString(mContext,this.bean.getBuilding(),this.bean.getFloor(),this.bean.getUnit()));
        tvResidentCard.setText(this.bean.getResidentCard());

        // The resident card row is shown only when the bean has a non-empty card value.
        if (TextUtils.isEmpty(this.bean.getResidentCard())) {
            llResidentCard.setVisibility(View.GONE);
        } else {
            llResidentCard.setVisibility(View.VISIBLE);

        }

        Glide.with(mContext).load(this.bean.getImageUrl()).into(ivImg);


        // Signature mode shows the signature pad with its two method buttons and hides the
        // e-Resident Card line; the other mode does the reverse.
        if (is_signature) {
            ll_signature.setVisibility(View.VISIBLE);
            ll_signing_method.setVisibility(View.GONE);
        } else {
            ll_signature.setVisibility(View.GONE);
            ll_signing_method.setVisibility(View.VISIBLE);

        }

        // This is the first point where the sign button's enabled state is set, once the bean
        // exists.
        setPringing();

    }

    @Override
    public void showParcelOrderDetailsFailUi() {

    }


    @Override
    public void showParcelCheckOutSuccUi(ResultBean bean) {
        // The screen closes only after a successful checkout. On failure it stays open so the user
        // can sign again.
        finish();
    }

    @Override
    public void showParcelCheckOutFailUi() {

    }
}
