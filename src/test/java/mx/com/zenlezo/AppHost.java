package mx.com.zenlezo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host: Robolectric plays the device. Creates the Application and the launcher Activity
 * from the manifest, follows the screens it opens and saves a picture of the last one in
 * target/screen.png. Without -Dzenlezo.server it starts the stand-in server and points the app at it.
 * Run: mvn -B -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppHost {

    @Test
    public void start() throws Exception {
        StandInServer server = null;
        if (System.getProperty("zenlezo.server") == null) {
            server = StandInServer.start(0);
            System.setProperty("zenlezo.server", server.url());
        }
        // The manifest's content provider, which Robolectric does not start by itself.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent intent = ZenlezoApp.getContext().getPackageManager()
                .getLaunchIntentForPackage(ZenlezoApp.getContext().getPackageName());
        Activity activity = open(intent);
        // Each screen gets about 3 s (the splash animation, then its timer) to open the next one.
        for (int i = 0; i < 100; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(30);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = open(next);
                i = 0;
            }
        }
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " -> target/screen.png");
        if (server != null) server.stop();
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
