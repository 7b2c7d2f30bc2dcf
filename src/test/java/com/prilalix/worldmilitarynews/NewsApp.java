package com.prilalix.worldmilitarynews;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilalix.worldmilitarynews.networking.NewsClient;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import newsapi.NewsApiStandIn;

/**
 * Runs the app under Robolectric against the News API stand-in from stubs/: starts screens the
 * way the app starts them and waits for their feeds to arrive.
 */
final class NewsApp {
    private static NewsApiStandIn standIn;

    private NewsApp() {
    }

    /** The stand-in, started once, with the app pointed at it and its request log cleared. */
    static NewsApiStandIn standIn() throws IOException {
        if (standIn == null) {
            standIn = new NewsApiStandIn(0, Paths.get("stubs", "articles.json"));
        }
        System.setProperty(NewsClient.BASE_URL_PROPERTY, standIn.baseUrl());
        standIn.requests.clear();
        return standIn;
    }

    /** Launches MainActivity with this network country and returns the screen left in front. */
    static Activity start(String country) throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        shadowOf(controller.get().getSystemService(TelephonyManager.class)).setNetworkCountryIso(country);
        MainActivity main = controller.setup().get();
        if (main.isFinishing()) {
            return follow(main);
        }
        waitForFeed(main);
        return main;
    }

    /** The screen that this one started last. */
    static Class<? extends Activity> nextScreen(Activity from) {
        try {
            String name = shadowOf(from).peekNextStartedActivity().getComponent().getClassName();
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Launches the activity that this one started last, as Android would, and waits for its feed. */
    static Activity follow(Activity from) throws InterruptedException {
        Class<? extends Activity> type = nextScreen(from);
        Activity next = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
        waitForFeed(next);
        return next;
    }

    /** Runs the main looper until the screen's spinner stops, that is until its request is answered. */
    static void waitForFeed(Activity activity) throws InterruptedException {
        SwipeRefreshLayout layout = activity.findViewById(R.id.swipe_refresh_layout);
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (layout == null || !layout.isRefreshing()) {
                return;
            }
            Thread.sleep(10);
        }
        fail(activity.getClass().getSimpleName() + " got no answer");
    }

    /** The list of a feed or of the saved screen. */
    static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        return list != null ? list : activity.findViewById(R.id.recyclerViewID);
    }

    /** The titles the list shows, each bound through its adapter as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<String> titles(Activity activity) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = list(activity);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** The row at this position, laid out on screen. */
    static View row(Activity activity, int position) {
        RecyclerView list = list(activity);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
