/*
 * Shows the details of one parcel order, and for a parcel awaiting confirmation it lets the user
 * pick one of two delivery ways and submit that choice. A caller opens it through one of the start
 * methods, which pass the order id as the int extra "id". The details presenter reports back
 * through showParcelOrderDetailsSuccUi, which stores the bean and decides which rows to show from
 * the order status. The click handlers read the shared bean and delivery_way fields and do nothing
 * until a bean has arrived. A successful confirmation requests the details again, so the screen
 * redraws for the new status.
 */
package com.welbelia.fun.smallPackage.view.act;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welbelia.fun.appPage.router.RouterManger;
import com.welbelia.fun.smallPackage.R;
import com.welbelia.fun.smallPackage.other.model.bean.ParcelOrderDetailsBean;
import com.welbelia.fun.smallPackage.other.presenter.ParcelOrderDetailsPresenter;
import com.welbelia.fun.smallPackage.other.presenter.ParcelUserConfirmPresenter;
import com.welbelia.fun.smallPackage.other.view.inter.ParcelOrderDetailsView;
import com.welbelia.fun.smallPackage.other.view.inter.ParcelUserConfirmView;
import com.welbelia.fun.smallPackage.view.base.SmallPackageBaseActivity;
import com.welbelia.mainland.publibs.imagemodule.ImageModule;
import com.welbelia.utils.helper.Helper_Address;
import com.welbelia.utils.helper.Helper_Date;
import com.welbelia.utils.logFilesUpload.model.ResultBean;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatButton;

/**
 * The activity is the view for two presenters: one loads the order details and one sends the
 * user's confirmation. Each presenter reports back through the matching Succ/Fail callbacks below.
 */
public class SmallPackageMyDetailsAct extends SmallPackageBaseActivity implements ParcelOrderDetailsView, ParcelUserConfirmView {

    TextView tvStatus;
    TextView tvOrdersCode;
    LinearLayout llStatus;
    SkinCompatButton btDeliveryWayV1;
    SkinCompatButton btDeliveryWayV2;
    LinearLayout llDeliveryWay;
    TextView tvAddTime;
    LinearLayout llAddTime;
    TextView tvParcelposition;
    LinearLayout llParcelposition;
    TextView tvDeliveryTime;
    LinearLayout llDeliveryTime;
    TextView tvCall;
    TextView tvUnit;
    TextView tvResidentCard;
    LinearLayout llResidentCard;
    TextView tvSignWay;
    LinearLayout llSignWay;
    TextView tvSignTime;
    LinearLayout llSignTime;
    LinearLayout llUser;
    private View llImg;
    ImageView ivImg;
    TextView tvSubmit;
    TextView tvCard;

    /**
     * Read from the "id" extra, and 0 when the extra is absent. It is sent as a decimal string to
     * every details request.
     */
    private int ParcelOrderId;
    /**
     * Stays at -1 until a delivery-way button is tapped, then holds 1 or 2. It is sent with the
     * confirmation, and the value 2 also changes the dialog wording.
     */
    private int delivery_way = -1;

    ParcelOrderDetailsPresenter mPresenter;
    ParcelUserConfirmPresenter parcelUserConfirmPresenter;
    /**
     * Holds the most recent details result and is null until the first successful load. Every
     * handler that reads it checks for null first.
     */
    ParcelOrderDetailsBean bean;

    public static void start(Context context, int ParcelOrderId) {
        Intent intent = new Intent(context, SmallPackageMyDetailsAct.class);
        intent.putExtra("id", ParcelOrderId);
        context.startActivity(intent);
    }

    /**
     * Parses the id so the activity can read it back with getIntExtra. For example, "42" becomes
     * 42, while "abc" or a null string makes parseInt throw, which leaves the id at 0.
     */
    public static void start(Context context, String ParcelOrderId) {
        Intent intent = new Intent(context, SmallPackageMyDetailsAct.class);
        // the id is read back as an int extra
        int id = 0;
        try {
            id = Integer.parseInt(ParcelOrderId);
        } catch (NumberFormatException e) {
            // keep 0 for a missing or non-numeric id
        }
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.small_package_my_details_act;
    }

    @Override
    protected void initView() {
        setTitle(R.string.small_package_parcels_details);
        // When the extra is missing this falls back to 0, so a details request is still made, with
        // "0".
        ParcelOrderId = getIntent().getIntExtra("id", 0);

        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvOrdersCode = (TextView) findViewById(R.id.tv_orders_code);
        llStatus = (LinearLayout) findViewById(R.id.ll_status);
        btDeliveryWayV1 = (SkinCompatButton) findViewById(R.id.bt_delivery_way_v1);
        btDeliveryWayV2 = (SkinCompatButton) findViewById(R.id.bt_delivery_way_v2);
        llDeliveryWay = (LinearLayout) findViewById(R.id.ll_delivery_way);
        tvAddTime = (TextView) findViewById(R.id.tv_add_time);
        llAddTime = (LinearLayout) findViewById(R.id.ll_add_time);
        tvParcelposition = (TextView) findViewById(R.id.tv_parcelposition);
        llParcelposition = (LinearLayout) findViewById(R.id.ll_parcelposition);
        tvDeliveryTime = (TextView) findViewById(R.id.tv_delivery_time);
        llDeliveryTime = (LinearLayout) findViewById(R.id.ll_delivery_time);
        tvCall = (TextView) findViewById(R.id.tv_call);
        tvUnit = (TextView) findViewById(R.id.tv_unit);
        tvResidentCard = (TextView) findViewById(R.id.tv_resident_card);
        llResidentCard = (LinearLayout) findViewById(R.id.ll_resident_card);
        tvSignWay = (TextView) findViewById(R.id.tv_sign_way);
        llSignWay = (LinearLayout) findViewById(R.id.ll_sign_way);
        tvSignTime = (TextView) findViewById(R.id.tv_sign_time);
        llSignTime = (LinearLayout) findViewById(R.id.ll_sign_time);
        llUser = (LinearLayout) findViewById(R.id.ll_user);
        llImg = findViewById(R.id.ll_img);
        ivImg = (ImageView) findViewById(R.id.iv_img);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvCard = (TextView) findViewById(R.id.tv_card);

        //获取宽度
        Display display = getWindowManager().getDefaultDisplay();
        // The cast requires the image's parent to be a LinearLayout. Setting the height to the
        // display width keeps the image as tall as the screen is wide: on a 1080-pixel-wide screen
        // it is 1080 pixels tall.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
        layoutParams.height = display.getWidth();
        ivImg.setLayoutParams(layoutParams);
    }

    @Override
    protected void initOnClickListener() {
        // throttleFirst passes only the first click in each one-second window, so a quick double
        // tap opens one dialog, not two.
        RxView.clicks(tvSubmit).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (bean != null) {
                            String msg;
                            String ok;
                            // Way 2 puts the bean's delivery time interval into the message and
                            // uses the delivery-specific button label. Any other value gets the
                            // generic submit text.
                            if (delivery_way == 2) {
                                msg = String.format(getString(R.string.small_package_confirm_the_delivery_message), bean.getDeliveryTimeInterval());
                                ok = getString(R.string.small_package_confirm_the_delivery);
                            } else {
                                msg = getString(R.string.small_package_confirm_to_submit);
                                ok = getString(R.string.util_text_confirm);
                            }
                            AlertDialog dialog = new AlertDialog.Builder(mContext)
                                    .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Sends the order id as a string together with the
                                            // orders code and the chosen way. The answer arrives
                                            // in showParcelUserConfirmSuccUi or
                                            // showParcelUserConfirmFailUi.
                                            parcelUserConfirmPresenter.ParcelUserConfirm(bean.getParcelOrderId() + "", bean.getOrdersCode(), delivery_way);
                                        }
                                    })
                                    .setNeutralButton(R.string.util_text_cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .create();
                            dialog.setMessage(msg);
                            dialog.show();
                        }
                    }
                });
        RxView.clicks(tvCard).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Needs no bean, so this button works even before the details have loaded.
                        RouterManger.HongkongCommon.EResidentCard.routerNavigation();
                    }
                });
        RxView.clicks(ivImg).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (bean != null) {
                            // The preview page takes a list and a start index, so the single image
                            // is wrapped in a one-element list and opened at index 0.
                            ArrayList<String> list = new ArrayList<>();
                            list.add(bean.getImageUrl());
                            ImageModule.getInstance().showMultiImagePreviewPage(getContext(), list, 0);
                        }
                    }
                });
        RxView.clicks(btDeliveryWayV1).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (bean != null) {
                            // Choosing way 1 gives V1 the selected background and white text,
                            // returns V2 to the plain look, and enables submit with the skin's
                            // accent color.
                            delivery_way = 1;
                            btDeliveryWayV1.setBackgroundResource(R.drawable.utils_selector_btn_bg);
                            btDeliveryWayV1.setTextColor(0xffffffff);
                            btDeliveryWayV2.setBackgroundResource(R.drawable.small_package_btn_bg_v2);
                            btDeliveryWayV2.setTextColor(0xff333333);
                            tvSubmit.setEnabled(true);
                            tvSubmit.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.colorAccent));
                        }
                    }
                });
        RxView.clicks(btDeliveryWayV2).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (bean != null) {
                            // This mirrors the way-1 handler with the roles of the two buttons
                            // swapped.
                            delivery_way = 2;
                            btDeliveryWayV2.setBackgroundResource(R.drawable.utils_selector_btn_bg);
                            btDeliveryWayV2.setTextColor(0xffffffff);
                            btDeliveryWayV1.setBackgroundResource(R.drawable.small_package_btn_bg_v2);
                            btDeliveryWayV1.setTextColor(0xff333333);
                            tvSubmit.setEnabled(true);
                            tvSubmit.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.colorAccent));
                        }
                    }
                });
        // Submit starts disabled and gray. Only the two delivery-way handlers enable it, so the
        // dialog cannot appear before a way has been chosen.
        tvSubmit.setEnabled(false);
        tvSubmit.setBackgroundColor(getResources().getColor(R.color.gray_D7D7D7));
    }

    @Override
    protected void initData() {
        mPresenter = new ParcelOrderDetailsPresenter();
        mPresenter.attachView(this);
        // The id is converted to a string for the request, for example 42 becomes "42".
        mPresenter.ParcelOrderDetails("" + ParcelOrderId);
        parcelUserConfirmPresenter = new ParcelUserConfirmPresenter();
        parcelUserConfirmPresenter.attachView(this);
    }

    @Override
    public void showParcelOrderDetailsSuccUi(ParcelOrderDetailsBean bean) {
        // The bean is stored before any view is touched so the click handlers can use it. Every
        // optional section is then hidden and the status switch shows only the ones its status
        // needs, which also clears leftovers from an earlier load after a refresh.
        this.bean = bean;
        llDeliveryWay.setVisibility(View.GONE);
        tvSubmit.setVisibility(View.GONE);
        llUser.setVisibility(View.GONE);
        llDeliveryTime.setVisibility(View.GONE);
        llAddTime.setVisibility(View.GONE);
        llParcelposition.setVisibility(View.GONE);
        tvCard.setVisibility(View.GONE);
        // Statuses 1, 3, 4 and 5 are handled. Any other value, such as 2, leaves every optional
        // section hidden and the status text unchanged. For example, status 3 shows the card
        // button, the position, the add time and the delivery time.
        switch (bean.getStatus()) {
            case 1:
                tvStatus.setText(R.string.small_package_to_be_confirmed);
                tvStatus.setTextColor(0xffeb5757);
                // Only status 1 shows the submit button and the delivery-way choice, which makes
                // it the only state in which the user can confirm.
                tvSubmit.setVisibility(View.VISIBLE);
                llParcelposition.setVisibility(View.VISIBLE);
                tvParcelposition.setText(this.bean.getParcelposition());
                llAddTime.setVisibility(View.VISIBLE);
                tvAddTime.setText(Helper_Date.Date_Transform_ToSlashDateTime(bean.getAddTime()));
                llDeliveryWay.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvStatus.setText(R.string.small_package_to_send);
                tvCard.setVisibility(View.VISIBLE);
                tvStatus.setTextColor(0xffd9b444);
                llParcelposition.setVisibility(View.VISIBLE);
                tvParcelposition.setText(this.bean.getParcelposition());
                llAddTime.setVisibility(View.VISIBLE);
                tvAddTime.setText(Helper_Date.Date_Transform_ToSlashDateTime(bean.getAddTime()));
                llDeliveryTime.setVisibility(View.VISIBLE);
                tvDeliveryTime.setText(Helper_Date.Date_Transform_ToSlashDateTime(bean.getDeliveryTime()));
                break;
            case 4:
                tvStatus.setText(R.string.small_package_To_pick_up);
                tvCard.setVisibility(View.VISIBLE);
                tvStatus.setTextColor(0xffd9b444);
                llParcelposition.setVisibility(View.VISIBLE);
                tvParcelposition.setText(this.bean.getParcelposition());
                llAddTime.setVisibility(View.VISIBLE);
                tvAddTime.setText(Helper_Date.Date_Transform_ToSlashDateTime(bean.getAddTime()));
                break;
            case 5:
                tvStatus.setText(R.string.small_package_completed);
                tvStatus.setTextColor(0xff219452);
                llUser.setVisibility(View.VISIBLE);
                tvCall.setText(this.bean.getMobilePhone());
                tvUnit.setText(Helper_Address.getAddressFormatString(mContext, this.bean.getBuilding(), this.bean.getFloor(), this.bean.getUnit()));
                // The resident card row is hidden when the value is null or empty.
                if (TextUtils.isEmpty(this.bean.getResidentCard())) {
                    llResidentCard.setVisibility(View.GONE);
                } else {
                    llResidentCard.setVisibility(View.VISIBLE);
                    tvResidentCard.setText(this.bean.getResidentCard());
                }
                tvSignTime.setText(Helper_Date.Date_Transform_ToSlashDateTime(bean.getSignTime()));
                // Sign ways 1 to 3 map to fixed labels. Any other value leaves the sign-way text
                // as it was.
                switch (bean.getSignWay()) {
                    case 1:
                        tvSignWay.setText(R.string.small_package_eresisdent_card);
                        break;
                    case 2:
                        tvSignWay.setText(R.string.small_package_on_self);
                        break;
                    case 3:
                        tvSignWay.setText(R.string.small_package_allograph);
                        break;
                }
                break;
        }
        // The exact value "N/A" removes the compound drawables from the phone text. Any real
        // number keeps them.
        if ("N/A".equals(this.bean.getMobilePhone())) {
            tvCall.setCompoundDrawables(null, null, null, null);
        }
        // For example, an orders code of "A123" is shown as "No.A123".
        tvOrdersCode.setText("No." + this.bean.getOrdersCode());
        // An empty or null URL hides both image views. Otherwise Glide loads the image and shows
        // the same placeholder while loading and on error.
        if (TextUtils.isEmpty(this.bean.getImageUrl())) {
            llImg.setVisibility(View.GONE);
            ivImg.setVisibility(View.GONE);
        } else {
            llImg.setVisibility(View.VISIBLE);
            ivImg.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(this.bean.getImageUrl())
                    .placeholder(R.drawable.loading_bg_cn_1_1).error(R.drawable.loading_bg_cn_1_1)
                    .into(ivImg);
        }
    }

    /**
     * A failed load changes nothing, so the screen keeps whatever it showed before.
     */
    @Override
    public void showParcelOrderDetailsFailUi() {

    }

    @Override
    public void showParcelUserConfirmSuccUi(ResultBean result) {
        // Reloads the details so the new status redraws the sections. The delivery-way row is
        // hidden right away so it disappears before the reload finishes.
        mPresenter.ParcelOrderDetails("" + ParcelOrderId);
        llDeliveryWay.setVisibility(View.GONE);
    }

    @Override
    public void showParcelUserConfirmFailUi() {

    }
}
