/*
 * Collects the details of a special parcel for one unit and submits them. The unit's building,
 * floor and unit arrive as intent extras from start. The user enters a name, a phone number, an
 * optional remark and one photo. Every change to these inputs runs setPringing, which enables the
 * submit view only when the name, the phone and a photo are all present. Submitting builds a
 * ParcelSumitArg from the current fields and passes it to the presenter. On success the screen
 * opens the new order's details and closes itself.
 */
package com.welbelia.fun.smallPackage.view.act;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welbelia.fun.smallPackage.R;
import com.welbelia.fun.smallPackage.other.model.OtherServerInterface;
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
 * 特殊包裹 填写信息
 */
public class SmallPackageReceivingInputAct extends SmallPackageBaseActivity implements ParcelSumitView{
    /**
     * Address parts read from the intent in initView. They are shown formatted in tvUnit and sent
     * unchanged in the submit argument.
     */
    String Building;
    String Floor;
    String Unit;

    /**
     * The extra keys written here must match the keys initView reads back with getStringExtra.
     */
    public static void start(Context context,String Building,String Floor,String Unit) {
        Intent intent = new Intent(context, SmallPackageReceivingInputAct.class);
        intent.putExtra("Building",Building);
        intent.putExtra("Floor",Floor);
        intent.putExtra("Unit",Unit);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.small_package_receiving_input_act;
    }

    TextView tvUnit;
    TextView tvPrinting;
    EditText tvName;
    EditText tvCall;
    MultiImageLy multiImageLy;
    EditText tvRemark;
    TextView tvRemarkNumber;
    View ivAdd;
    /**
     * Paths of picked photos. The picker appends to this list and delete clears it. The add view
     * is hidden while a photo is shown, so a second path cannot be appended until delete runs.
     */
    ArrayList<String> mImagePathList = new ArrayList<>();
    ImageView iv_img;
    View iv_delete;

    @Override
    protected void initView() {
        setTitle(R.string.small_package_special_parcel);
        Building = getIntent().getStringExtra("Building");
        Floor = getIntent().getStringExtra("Floor");
        Unit = getIntent().getStringExtra("Unit");
        tvUnit = (TextView) findViewById(R.id.tv_unit);
        tvPrinting = (TextView) findViewById(R.id.tv_printing);
        tvName = (EditText) findViewById(R.id.tv_name);
        tvCall = (EditText) findViewById(R.id.tv_call);
        tvRemark = (EditText) findViewById(R.id.tv_remark);
        tvRemarkNumber = (TextView) findViewById(R.id.tv_remark_number);
        multiImageLy = (MultiImageLy) findViewById(R.id.multi_1mage_ly);
        tvUnit.setText(Helper_Address.getAddressFormatString(mContext,Building,Floor,Unit));

        ivAdd = findViewById(R.id.iv_add);
        iv_img =(ImageView)findViewById(R.id.iv_img);
        iv_delete =findViewById(R.id.iv_delete);
        //设置图片的大小
        Display display = getWindowManager().getDefaultDisplay();
        // The preview's height is set to the display width in pixels. This gives the picked photo
        // a tall area whatever the layout file declares.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_img.getLayoutParams();
        layoutParams.height = display.getWidth();
        iv_img.setLayoutParams(layoutParams);
    }

    @Override
    protected void initOnClickListener() {
        multiImageLy.initView(1,1);
        multiImageLy.setAddImgResId(R.drawable.package_addpic);
        multiImageLy.updateRv();
        // A change in the image count can change whether submit is allowed, so it re-evaluates the
        // button.
        multiImageLy.setOnImageCntChangeListener(new MultiImageLy.onImageCntChangeListener() {
            @Override
            public void onImageCntChange(int imageCount) {
                setPringing();
            }
        });

        // One watcher is shared by the name and phone fields, so every keystroke in either field
        // re-checks whether submit is allowed.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setPringing();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        tvName.addTextChangedListener(textWatcher);
        tvCall.addTextChangedListener(textWatcher);
        tvRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the remark length against 100, e.g. "12/100" after twelve characters. The
                // watcher only reports the length and does not cut the input.
                tvRemarkNumber.setText(s.toString().length()+"/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // throttleFirst passes the first click and drops any further clicks for one second. This
        // keeps a quick double tap from sending two submissions.
        RxView.clicks(tvPrinting)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The leading 1 and "0" are fixed values passed as they are. The text
                        // fields are trimmed the same way setPringing trims them, so the values
                        // sent match the values that enabled the button.
                        OtherServerInterface.ParcelSumitArg parcelSumitArg = new OtherServerInterface.ParcelSumitArg(
                                1,"0",
                                tvName.getText().toString().trim(),
                                tvCall.getText().toString().trim(),
                                mImagePathList,
                                tvRemark.getText().toString().trim(),
                                Building,
                                Floor,
                                Unit);
                        mPresenter.ParcelSumit(parcelSumitArg);
                    }
                });

        RxView.clicks(ivAdd)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //选择图片
                        ImageModule.SingleImgPicker picker = new ImageModule.SingleImgPicker() {
                            @Override
                            public void onSingleImgPickSucc(Uri imgUri) {
                                // Only the path part of the returned Uri is kept. That path is
                                // what Glide loads and what goes into the submission list.
                                String path = imgUri.getPath();
                                mImagePathList.add(path);
                                Glide.with(mContext).load(path).into(iv_img);
                                iv_img.setVisibility(View.VISIBLE);
                                iv_delete.setVisibility(View.VISIBLE);
                                // Swapping the add view for the preview and delete views stops a
                                // second photo from being added.
                                ivAdd.setVisibility(View.GONE);
                                setPringing();
                            }
                        };

                        ImageModule.getInstance().createSingleImgPickerBuilder(mContext, picker)
                                .setSelectCount(1)
                                .setCut(false)
                                .setSingleChooseMode()
                                .startPick();
                    }
                });

        RxView.clicks(iv_img)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Opens the preview on the first path in the list.
                        ImageModule.getInstance().showMultiImagePreviewPage(getContext(), mImagePathList, 0);
                    }
                });

        RxView.clicks(iv_delete)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Clearing the list, rather than removing one entry, returns the form to
                        // its no-photo state. setPringing then disables submit again.
                        mImagePathList.clear();
                        iv_img.setVisibility(View.GONE);
                        iv_delete.setVisibility(View.GONE);
                        ivAdd.setVisibility(View.VISIBLE);
                        setPringing();
                    }
                });

    }

    /**
     * Submit is enabled only if the trimmed name is non-empty, the trimmed phone is non-empty and
     * at least one photo path exists. A name of "  " counts as empty. The background colour is
     * switched along with the enabled flag so the state is visible.
     */
    public void setPringing(){
        if (!TextUtils.isEmpty(tvName.getText().toString().trim())
                &&!TextUtils.isEmpty(tvCall.getText().toString().trim())
                &&mImagePathList.size() !=0){
            tvPrinting.setEnabled(true);
            tvPrinting.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        }else {
            tvPrinting.setEnabled(false);
            tvPrinting.setBackgroundColor(getResources().getColor(R.color.gray_D7D7D7));
        }
    }

    ParcelSumitPresenter mPresenter;
    @Override
    protected void initData() {
        // The presenter is created and attached here, and submit clicks call it. The closing
        // setPringing call puts the button into its starting state: disabled, because every field
        // starts empty.
        mPresenter = new ParcelSumitPresenter();
        mPresenter.attachView(this);

        setPringing();
    }

    @Override
    public void showParcelSumitSuccUi(ParcelSumitResultBean parcelSumitResultBean) {
        // Opens the details of the order id the server returned. finish removes this form so that
        // Back does not return to an already submitted parcel.
        SmallPackageDetailsAct.start(mContext,parcelSumitResultBean.getOrderDetailsData().getParcelOrderId());
        finish();
    }

    /**
     * On failure the form keeps all its entries, and the submit view stays in its current enabled
     * state so the user can send again.
     */
    @Override
    public void showParcelSumitFailUi() {

    }
}
