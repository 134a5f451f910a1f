/*
 * Shows a resident's parcel details from a bean passed in by start, lets the user attach one
 * photo, and submits the parcel record with that photo. The photo area is driven by the add, image
 * and delete views and the local path list they share. Picking a photo fills the list and enables
 * submit, and deleting clears it and disables submit again. Submit hands the bean's fields and the
 * path list to the presenter made in initData. On success the activity opens the order detail
 * screen with the new order id and closes itself.
 */
package com.welbelia.fun.smallPackage.view.act;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welbelia.fun.smallPackage.R;
import com.welbelia.fun.smallPackage.other.model.OtherServerInterface;
import com.welbelia.fun.smallPackage.other.model.bean.ParcelGetUserInfoBean;
import com.welbelia.fun.smallPackage.other.model.bean.ParcelSumitResultBean;
import com.welbelia.fun.smallPackage.other.presenter.ParcelSumitPresenter;
import com.welbelia.fun.smallPackage.other.view.inter.ParcelSumitView;
import com.welbelia.fun.smallPackage.view.base.SmallPackageBaseActivity;
import com.welbelia.mainland.publibs.imagemodule.ImageModule;
import com.welbelia.utils.helper.Helper_Address;
import com.welbelia.utils.widget.multiImageView.view.MultiImageLy;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Description:
 * 包裹详情（提交）
 */
public class SmallPackageDetailsSubmitAct extends SmallPackageBaseActivity implements ParcelSumitView {

    /**
     * The bean travels as a Serializable extra under the key "bean", which initView reads back. A
     * caller must pass a non-null bean, because the labels read its fields at once.
     */
    public static void start(Context mContext, ParcelGetUserInfoBean bean) {
        Intent starter = new Intent(mContext, SmallPackageDetailsSubmitAct.class);
        starter.putExtra("bean", bean);
        mContext.startActivity(starter);
    }

    MultiImageLy multiImageLy;
    TextView tvName;
    TextView tvNameEnglish;
    TextView tvCall;
    TextView tvUnit;
    TextView tvSubmit;
    View ivAdd;
    ImageView iv_img;
    View iv_delete;
    ParcelGetUserInfoBean bean;
    ParcelSumitPresenter mPresenter;
    /**
     * Holds the path of the picked photo. The add button is hidden while a path is held, so
     * through these handlers the list holds at most one entry.
     */
    ArrayList<String> mImagePathList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.small_package_details_submit_act;
    }

    @Override
    protected void initView() {
        setTitle(R.string.small_package_parcels_details);
        bean = (ParcelGetUserInfoBean) getIntent().getSerializableExtra("bean");
        multiImageLy = (MultiImageLy) findViewById(R.id.multi_1mage_ly);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvNameEnglish = (TextView) findViewById(R.id.tv_name_english);
        tvCall = (TextView) findViewById(R.id.tv_call);
        tvUnit = (TextView) findViewById(R.id.tv_unit);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);

        tvName.setText(bean.getUserNameTra());
        // The English name is wrapped in brackets, so "Chan" shows as "(Chan)". A null name would
        // show as "(null)" under Java string concatenation.
        tvNameEnglish.setText("("+bean.getUserNameEng()+")");
        tvCall.setText(bean.getMobilePhone());
        // Building, floor and unit are joined into one address line by the shared helper.
        tvUnit.setText(Helper_Address.getAddressFormatString(mContext,bean.getBuilding(),bean.getFloor(),bean.getUnit()));


        multiImageLy.initView(1, 1);
        multiImageLy.setAddImgResId(R.drawable.package_addpic);
        multiImageLy.updateRv();

        ivAdd = findViewById(R.id.iv_add);
        iv_img = (ImageView) findViewById(R.id.iv_img);
        iv_delete = findViewById(R.id.iv_delete);

        Display display = this.getWindowManager().getDefaultDisplay();
        //获取显示控件本身的属性
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_img.getLayoutParams();
        // Makes the image as tall as the screen is wide. On a 1080 px wide screen the height
        // becomes 1080 px, so a full-width image view is square.
        layoutParams.height = display.getWidth();
        iv_img.setLayoutParams(layoutParams);


    }


    @Override
    protected void initOnClickListener() {

        multiImageLy.setOnImageCntChangeListener(new MultiImageLy.onImageCntChangeListener() {
            @Override
            public void onImageCntChange(int newSize) {
            }
        });

        // throttleFirst passes only the first click in each one-second window, so a quick double
        // tap sends one submission.
        RxView.clicks(tvSubmit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                // The user id is turned into a string by concatenating it with an empty string.
                // The photo is passed as the shared path list, which holds the one path picked
                // below.
                OtherServerInterface.ParcelSumitArg parcelSumitArg=new OtherServerInterface.ParcelSumitArg(0,bean.getUserId()+"",bean.getUserNameTra(),bean.getMobilePhone(),mImagePathList,"",bean.getBuilding(),bean.getFloor(),bean.getUnit());
                // mPresenter is read only when the click happens, so initData must already have
                // created it by then.
                mPresenter.ParcelSumit(parcelSumitArg);

            }
        });


        RxView.clicks(ivAdd).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                ImageModule.SingleImgPicker singleImgPicker = new ImageModule.SingleImgPicker() {
                    @Override
                    public void onSingleImgPickSucc(Uri imgUri) {


                        // Only the path part of the returned URI is kept. The same string is used
                        // for the Glide preview and for the submit request.
                        String imagePath = imgUri.getPath();

                        mImagePathList.add(imagePath);

                        Glide.with(mContext).load(imagePath).into(iv_img);

                        // Swaps the add button for the preview and its delete control, then
                        // enables submit in the accent colour. The delete handler below reverses
                        // each step.
                        iv_img.setVisibility(View.VISIBLE);
                        iv_delete.setVisibility(View.VISIBLE);
                        ivAdd.setVisibility(View.GONE);
                        tvSubmit.setEnabled(true);
                        tvSubmit.setBackgroundColor(getResources().getColor(R.color.colorAccent));

                    }
                };


                // Single-choice mode with one selectable image and no cropping, so the callback
                // above fires with exactly one URI.
                ImageModule
                        .getInstance()
                        .createSingleImgPickerBuilder(mContext, singleImgPicker)
                        .setSelectCount(1)
                        .setCut(false)
                        .setSingleChooseMode()
                        .startPick();
            }
        });

        RxView.clicks(iv_img).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                // Opens the shared preview at index 0, which is the only picked photo.
                ImageModule
                        .getInstance()
                        .showMultiImagePreviewPage(getContext(), mImagePathList, 0);

            }
        });
        RxView.clicks(iv_delete).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Clearing the list keeps a deleted photo out of the next submit, and the disabled
                // state stops an empty submit.
                mImagePathList.clear();

                iv_img.setVisibility(View.GONE);
                iv_delete.setVisibility(View.GONE);
                ivAdd.setVisibility(View.VISIBLE);
                tvSubmit.setEnabled(false);
                tvSubmit.setBackgroundColor(getResources().getColor(R.color.gray_D7D7D7));

            }
        });

        RxView.clicks(tvCall).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // "N/A" is treated as no phone number, so tapping it does not call.
                if (bean!=null && !"N/A".equals(bean.getMobilePhone())){
                    callPhone(bean.getMobilePhone());
                }
            }
        });

        // Submit starts disabled and grey until a photo is picked.
        tvSubmit.setEnabled(false);
        tvSubmit.setBackgroundColor(getResources().getColor(R.color.gray_D7D7D7));
    }

    @Override
    protected void initData() {

        mPresenter = new ParcelSumitPresenter();
        mPresenter.attachView(this);

    }

    /**
     * Passes the new parcel order id to the detail screen, then finishes so that Back does not
     * return to the form that was already sent.
     */
    @Override
    public void showParcelSumitSuccUi(ParcelSumitResultBean bean) {

        SmallPackageDetailsAct.start(mContext, bean.getOrderDetailsData().getParcelOrderId());

        finish();
    }

    @Override
    public void showParcelSumitFailUi() {

    }
}
