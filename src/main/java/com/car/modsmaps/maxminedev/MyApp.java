package com.car.modsmaps.maxminedev;

import a.q.b_2;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class MyApp extends b_2 {

    @Override
    public void onCreate() {
        super.onCreate();
        // The key comes from the appmetrica string resource. Activation has to come before auto
        // tracking is enabled.
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(getString(R.string.appmetrica)).build();
        YandexMetrica.activate(getApplicationContext(), config);
        YandexMetrica.enableActivityAutoTracking(this);
    }
}
