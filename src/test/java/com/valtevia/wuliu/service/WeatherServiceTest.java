/*
 * Robolectric tests of WeatherService. Each test starts the server and registers a receiver that
 * collects every WeatherBean broadcast on the weatherinfo action. ask() starts the service for one
 * place and polls until exactly one more bean arrives. The second test shows that WeatherCache
 * answers for the cached city while the server is down.
 */
package com.valtevia.wuliu.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.valtevia.cascade.model.WeatherBean;
import com.valtevia.wuliu.activity.Screens;
import com.valtevia.wuliu.settings.WeatherCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared by the receiver and ask(); the size before a request marks which entry is its answer.
     */
    private final List<WeatherBean> received = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Screens.startServer();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add((WeatherBean) intent.getSerializableExtra("weather"));
            }
        }, new IntentFilter("com.valtevia.wuliu.activity.weatherinfo"));
    }

    @After
    public void stopServer() {
        AppServer.stop();
    }

    private WeatherBean ask(double lon, double lat, String city) throws Exception {
        int before = received.size();
        Robolectric.buildService(WeatherService.class, WeatherService.createIntent(context, lon, lat, city)).create().startCommand(0, 1);
        // Polls up to 200 times at 20 ms (about 4 seconds), idling the main looper each round so
        // the broadcast can be delivered.
        for (int i = 0; i < 200 && received.size() == before; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one new bean is required; a second broadcast for the same request would fail
        // here.
        assertEquals(before + 1, received.size());
        return received.get(before);
    }

    @Test
    public void broadcastsAndCachesTheWeatherOfThePlace() throws Exception {
        WeatherBean weather = ask(121.48, 31.22, "上海市");
        assertEquals("多云", weather.weather);
        assertEquals("6℃~12℃", weather.temperature);
        // The service also writes the weather and its city to WeatherCache.
        WeatherBean cached = new WeatherCache(context).readWeather();
        assertEquals("多云", cached.weather);
        assertEquals("上海市", cached.city);
    }

    @Test
    public void aFreshCacheOfTheSameCityAnswersWithoutTheServer() throws Exception {
        ask(116.40, 39.91, "北京市");
        AppServer.stop();
        // The same city is answered with the server stopped, so the answer came from the cache.
        assertEquals("晴", ask(116.40, 39.91, "北京市").weather);
        // another city needs the server: nothing is sent while it is down
        Robolectric.buildService(WeatherService.class, WeatherService.createIntent(context, 121.48, 31.22, "上海市")).create().startCommand(0, 2);
        // A fixed 300 ms wait, then the count must still be the two earlier answers, and the cache
        // must still hold the first city.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, received.size());
        assertEquals("北京市", new WeatherCache(context).readWeather().city);
    }
}
