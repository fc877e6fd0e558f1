package host;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.android.billingclient.api.StandInStore;
import com.google.android.gms.ads.StandInAds;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.MainActivity;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.Const;
import com.quaterel.pfads.PFAds;
import com.quaterel.pfads.PFInitListener;

import configserver.ConfigServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the main looper run while background work finishes, the host started as
 * the app's launch runs it, a photo file, and the static state that outlives a test in
 * Robolectric's sandbox put back as a fresh run finds it.
 */
public final class AppHost {
    private AppHost() {}

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while background work (HTTP, decoding, face detection) goes on, until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.nanoTime() + 30_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            idle();
            LockSupport.parkNanos(10_000_000);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static Intent idleUntilStarted(Activity activity) {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Fresh state, the config server, and WorkManager as the manifest's startup provider would
     * start it (Robolectric runs no providers and names no default process, without which
     * WorkManager runs no work).
     */
    public static void start() throws IOException {
        reset();
        ConfigServer.start();
        Context app = RuntimeEnvironment.getApplication();
        WorkManager.initialize(app, new Configuration.Builder().setExecutor(Runnable::run)
                .setDefaultProcessName(app.getPackageName()).build());
    }

    /** start(), then PFAds.init as the launch screen calls it, with or without ad fill; returns the launching activity. */
    public static Activity startAds(boolean fill) throws IOException {
        start();
        StandInAds.noFill = !fill;
        Activity launch = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] complete = {false};
        PFAds.init(launch, launch.getPackageName(), "Photoframe", true, new PFInitListener() {
            @Override public void onInitComplete() { complete[0] = true; }
            @Override public void onAppBlocked() { fail("blocked by the served config"); }
        });
        idleUntil(() -> complete[0]);
        shadowOf(launch).clearNextStartedActivities(); // its notification permission request
        return launch;
    }

    /** The static state tests change: the app's, the ad library's, WorkManager's and the stand-ins'. */
    public static void reset() {
        idle();
        StandInAds.noFill = false;
        ConfigServer.serveConfig(null);
        StandInStore.reset();
        PFAds.setAdFree(RuntimeEnvironment.getApplication(), false);
        Const.selection = 0;
        Const.fileExt = ".png";
        Const.facesArray = null;
        MainActivity.bitmapImg = null;
        for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) set("androidx.work.impl.WorkManagerImpl", name, null);
        set("com.quaterel.pfads.PFAds", "mInterstitialAd", null);
        set("com.quaterel.pfads.PFAds", "mRewardedAd", null);
        set("com.quaterel.pfads.PFFrequencyController", "hasShown", false);
        set("com.quaterel.pfads.PFFrequencyController", "lastShownAt", 0L);
        set("com.quaterel.pfads.PFFrequencyController", "actionsSinceLastShow", 0);
    }

    /** The bitmap as a PNG file in the app's cache. */
    public static File png(Bitmap bitmap, String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The list's item at the position, made and bound by its own adapter. */
    @SuppressWarnings("unchecked")
    public static View item(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static void set(String type, String name, Object value) {
        try {
            Field field = Class.forName(type).getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
