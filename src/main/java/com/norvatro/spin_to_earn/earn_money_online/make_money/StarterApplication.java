/*
 * Runs once when the process starts, before any activity. It sets up the Parse client with the app
 * id and server URL from string resources, and sets up the image loader with its default
 * configuration.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.parse.Parse;

public class StarterApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .server(getString(R.string.parse_server_url))
                .build());
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
