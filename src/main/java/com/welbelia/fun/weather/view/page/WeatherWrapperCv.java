package com.welbelia.fun.weather.view.page;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welbelia.fun.weather.WeatherModule;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.serverrequest.JsonDataRequest;

import rx.functions.Action1;

/**
 * The estate's weather on the home page: temperature, humidity and the description, fetched
 * from the app's background server (GetWeatherInfo) for the estate and language.
 */
public class WeatherWrapperCv extends CardView {

    private TextView mWeatherTv;

    public WeatherWrapperCv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the weather line; it stays empty until the first update.
     */
    public void initWeatherIconListViews() {
        mWeatherTv = new TextView(getContext());
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        mWeatherTv.setPadding(padding, padding, padding, padding);
        addView(mWeatherTv);
    }

    /**
     * Fetches the weather and shows it; a failure leaves the last weather shown.
     */
    public void updateWeatherDetail() {
        WeatherModule module = WeatherModule.getInstance();
        new JsonDataRequest("GetWeatherInfo", module.getContext(), MMKVHelper.getBgServerOption(),
                module.getEstate(), module.getLanguageMode(), null)
                .observable(WeatherBean.class)
                .subscribe(new Action1<WeatherBean>() {
                    @Override
                    public void call(WeatherBean bean) {
                        mWeatherTv.setText(bean.Temperature + "°C  " + bean.Humidity + "%  " + bean.Description);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private static class WeatherBean {
        private int Temperature;
        private int Humidity;
        private String Description;
    }
}
