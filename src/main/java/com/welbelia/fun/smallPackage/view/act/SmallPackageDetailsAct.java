/*
 * Shows the details of one parcel order, identified by an int id passed in the launching Intent.
 * initView reads the id, binds the views and sizes the image; initData creates two presenters,
 * attaches this activity to both and asks the details presenter to load the order. The result
 * arrives through showParcelOrderDetailsSuccUi, which stores the bean and renders the status,
 * contact, address, times and image from it. The click handlers are throttled to one event per
 * second and read that stored bean, so they do nothing until a load has succeeded. Tapping the
 * notice view asks the notification presenter to notify for the order, and the failure and
 * notification callbacks leave the screen unchanged.
 */
package com.welbelia.fun.smallPackage.view.act;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welbelia.fun.smallPackage.R;
import com.welbelia.fun.smallPackage.other.model.bean.ParcelOrderDetailsBean;
import com.welbelia.fun.smallPackage.other.presenter.ParcelNotificationPresenter;
import com.welbelia.fun.smallPackage.other.presenter.ParcelOrderDetailsPresenter;
import com.welbelia.fun.smallPackage.other.view.inter.ParcelNotificationView;
import com.welbelia.fun.smallPackage.other.view.inter.ParcelOrderDetailsView;
import com.welbelia.fun.smallPackage.view.base.SmallPackageBaseActivity;
import com.welbelia.mainland.publibs.imagemodule.ImageModule;
import com.welbelia.utils.helper.Helper_Address;
import com.welbelia.utils.helper.Helper_Date;
import com.welbelia.utils.logFilesUpload.model.ResultBean;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class SmallPackageDetailsAct extends SmallPackageBaseActivity implements ParcelOrderDetailsView,
        ParcelNotificationView {
    /**
     * Order id taken from the "id" extra. It is 0 when the extra is missing and is sent to the
     * presenter as a decimal string.
     */
    private int ParcelOrderId;
    TextView tvOrdersCode;
    ImageView ivImg;
    TextView tvCall;
    TextView tvName;
    TextView tvNameEnglish;
    TextView tvUnit;
    View llResidentCard;
    TextView tvResidentCard;
    TextView tvSignWay;
    LinearLayout llSignWay;
    TextView tvSignTime;
    LinearLayout llSignTime;
    LinearLayout llSignature;
    TextView tvPrinting;
    TextView tvRemark;
    LinearLayout llRemark;
    TextView tvDeliveryTime;
    LinearLayout llDeliveryTime;
    LinearLayout llStatus;
    TextView tvNotice;
    TextView tvStatus;
    ParcelOrderDetailsPresenter mPresenter;

    /**
     * Same as the three-argument form with the "is" extra set to false.
     */
    public static void start(Context context, int id) {
        start(context, id, false);
    }

    /**
     * Stores the id under "id" and the flag under "is"; this activity reads back only "id".
     */
    public static void start(Context context, int id, boolean is) {
        Intent intent = new Intent(context, SmallPackageDetailsAct.class);
        intent.putExtra("id", id);
        intent.putExtra("is", is);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.small_package_details_act;
    }

    @Override
    protected void initView() {
        setTitle(R.string.small_package_parcels_details);
        ParcelOrderId = getIntent().getIntExtra("id", 0);
        tvRemark = findViewById(R.id.tv_remark);
        llRemark = findViewById(R.id.ll_remark);
        tvSignWay = findViewById(R.id.tv_sign_way);
        llSignWay = findViewById(R.id.ll_sign_way);
        tvSignTime = findViewById(R.id.tv_sign_time);
        llSignTime = findViewById(R.id.ll_sign_time);
        tvDeliveryTime = findViewById(R.id.tv_delivery_time);
        llDeliveryTime = findViewById(R.id.ll_delivery_time);
        llSignature = findViewById(R.id.ll_signature);
        tvStatus = findViewById(R.id.tv_status);
        tvOrdersCode = findViewById(R.id.tv_orders_code);
        llStatus = findViewById(R.id.ll_status);
        tvName = findViewById(R.id.tv_name);
        tvNameEnglish = findViewById(R.id.tv_name_english);
        tvCall = findViewById(R.id.tv_call);
        tvUnit = findViewById(R.id.tv_unit);
        llResidentCard = findViewById(R.id.ll_resident_card);
        tvResidentCard = findViewById(R.id.tv_resident_card);
        ivImg = findViewById(R.id.iv_img);
        tvPrinting = findViewById(R.id.tv_printing);
        tvNotice = findViewById(R.id.tv_notice);
        // Make the image square: as tall as the screen is wide
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        // The cast requires ivImg's parent to be a LinearLayout, or a ClassCastException is
        // thrown. The height is set to the display width in pixels, so a 1080-pixel-wide screen
        // gives a 1080-pixel-tall image.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
        layoutParams.height = defaultDisplay.getWidth();
        ivImg.setLayoutParams(layoutParams);
    }

    @Override
    protected void initOnClickListener() {
        // throttleFirst passes the first click and drops any more within one second, so a quick
        // double tap sends one notification request. The order id is turned into a string and sent
        // with the order code.
        RxView.clicks(tvNotice).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // bean stays null until the details load succeeds, so taps before that are
                // ignored.
                if (bean != null) {
                    parcelNotificationPresenter.ParcelNotification(bean.getParcelOrderId() + "", bean.getOrdersCode());
                }
            }
        });
        RxView.clicks(tvPrinting).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
            }
        });
        // Opens the preview with a one-item list starting at index 0, showing only the parcel
        // photo.
        RxView.clicks(ivImg).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (bean != null) {
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(bean.getImageUrl());
                    ImageModule.getInstance().showMultiImagePreviewPage(getContext(), strings, 0);
                }
            }
        });
        RxView.clicks(tvCall).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // "N/A" counts as having no number. tvCall shows the phone string as it is, so
                // that is the text the user sees in this case.
                if (bean != null && !"N/A".equals(bean.getMobilePhone())) {
                    callPhone(bean.getMobilePhone());
                }
            }
        });
        // llSignature is made visible only for completed orders signed in way 2 or 3, so this
        // preview is reachable only then.
        RxView.clicks(llSignature).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (bean != null) {
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(bean.getSignatureUrl());
                    ImageModule.getInstance().showMultiImagePreviewPage(getContext(), strings, 0);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new ParcelOrderDetailsPresenter();
        mPresenter.attachView(this);
        mPresenter.ParcelOrderDetails(ParcelOrderId + "");
        parcelNotificationPresenter = new ParcelNotificationPresenter();
        parcelNotificationPresenter.attachView(this);

    }

    /**
     * Last successfully loaded order, replaced by each successful load. Every click handler and
     * the rendering below read from it.
     */
    ParcelOrderDetailsBean bean;

    @Override
    public void showParcelOrderDetailsSuccUi(ParcelOrderDetailsBean bean) {
        this.bean = bean;
        // For manual parcels, statuses 1 to 4 all show as a special parcel with printing and no
        // notice, and 5 shows as completed. Any status outside 1 to 5 matches no case, so the
        // status text and button visibility keep their earlier values.
        if (bean.IsManual()) {
            switch (bean.getStatus()) {
                case 1:
                case 2:
                case 3:
                case 4:
                    tvStatus.setText(R.string.small_package_special_parcel);
                    tvPrinting.setVisibility(View.VISIBLE);
                    tvNotice.setVisibility(View.GONE);
                    break;
                case 5:
                    tvStatus.setText(R.string.small_package_completed);
                    tvPrinting.setVisibility(View.GONE);
                    tvNotice.setVisibility(View.GONE);
                    break;
            }
        } else {
            // For other parcels, status 1 (to be confirmed) and 4 (to pick up) are the only ones
            // that show the notice button. Statuses 2 and 3 show printing only, and 5 hides both.
            switch (bean.getStatus()) {
                case 1:
                    tvStatus.setText(R.string.small_package_to_be_confirmed);
                    tvPrinting.setVisibility(View.VISIBLE);
                    tvNotice.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tvStatus.setText(R.string.small_package_special_parcel);
                    tvPrinting.setVisibility(View.VISIBLE);
                    tvNotice.setVisibility(View.GONE);
                    break;
                case 3:
                    tvStatus.setText(R.string.small_package_to_send);
                    tvPrinting.setVisibility(View.VISIBLE);
                    tvNotice.setVisibility(View.GONE);
                    break;
                case 4:
                    tvStatus.setText(R.string.small_package_To_pick_up);
                    tvPrinting.setVisibility(View.VISIBLE);
                    tvNotice.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    tvStatus.setText(R.string.small_package_completed);
                    tvPrinting.setVisibility(View.GONE);
                    tvNotice.setVisibility(View.GONE);
                    break;
            }
        }
        // String concatenation turns a null order code into "No.null"; a code of A123 shows as
        // "No.A123".
        tvOrdersCode.setText("No." + this.bean.getOrdersCode());
        tvName.setText(this.bean.getUserNameTra());
        // The English name is wrapped in brackets; a null name shows "(null)".
        tvNameEnglish.setText("(" + this.bean.getUserNameEng() + ")");
        tvCall.setText(this.bean.getMobilePhone());
        // Building, floor and unit are combined into one line by Helper_Address using the current
        // context.
        tvUnit.setText(Helper_Address.getAddressFormatString(mContext, this.bean.getBuilding(), this.bean.getFloor(), this.bean.getUnit()));
        tvResidentCard.setText(this.bean.getResidentCard());
        // The text is set before the check, but the row is hidden when the resident card is null
        // or empty.
        if (TextUtils.isEmpty(this.bean.getResidentCard())) {
            llResidentCard.setVisibility(View.GONE);
        } else {
            llResidentCard.setVisibility(View.VISIBLE);
        }
        tvRemark.setText(this.bean.getRemark());
        if (TextUtils.isEmpty(this.bean.getRemark())) {
            llRemark.setVisibility(View.GONE);
        } else {
            llRemark.setVisibility(View.VISIBLE);

        }
        // The delivery time row shows only for status 3, whether or not the parcel is manual.
        if (bean.getStatus() == 3) {
            llDeliveryTime.setVisibility(View.VISIBLE);
            tvDeliveryTime.setText(Helper_Date.Date_Transform_ToSlashDateTime(bean.getDeliveryTime()));
        } else {
            llDeliveryTime.setVisibility(View.GONE);
        }
        // Signing details show only for status 5. Sign way 1 hides the signature row, and 2 and 3
        // show it. Any other sign way leaves the sign way text and signature visibility as they
        // were.
        if (bean.getStatus() == 5) {
            llSignWay.setVisibility(View.VISIBLE);
            llSignTime.setVisibility(View.VISIBLE);
            tvSignTime.setText(Helper_Date.Date_Transform_ToSlashDateTime(bean.getSignTime()));
            switch (bean.getSignWay()) {
                case 1:
                    tvSignWay.setText(R.string.small_package_eresisdent_card);
                    llSignature.setVisibility(View.GONE);
                    break;
                case 2:
                    tvSignWay.setText(R.string.small_package_on_self);
                    llSignature.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tvSignWay.setText(R.string.small_package_allograph);
                    llSignature.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // Any other status hides all three signing rows, so a status 5 layout left over from
            // an earlier load does not remain.
            llSignWay.setVisibility(View.GONE);
            llSignTime.setVisibility(View.GONE);
            llSignature.setVisibility(View.GONE);
        }
        // Glide loads the parcel photo into the square ivImg; the same URL is used by the
        // tap-to-preview handler.
        Glide.with(mContext).load(this.bean.getImageUrl()).into(ivImg);
    }

    @Override
    public void showParcelOrderDetailsFailUi() {

    }

    /**
     * Created in initData and used only by the notice click handler.
     */
    ParcelNotificationPresenter parcelNotificationPresenter;

    @Override
    public void showParcelNotificationSuccUi(ResultBean resultBean) {

    }

    @Override
    public void showParcelNotificationFailUi() {

    }


}
