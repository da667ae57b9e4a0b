/*
 * Runs the app's start under Robolectric with native graphics on a 360×640dp xxhdpi screen. The
 * manifest's application starts first, then SplashActivity stores the network from its config
 * asset and starts MainActivity. The tests check that modules come back as their subclasses with
 * raw apiParams, that the brand colour is stored, and that the home list fills from the API before
 * a 1080×1920 picture is drawn. A splash with an empty AssetManager shows that a missing config
 * still reaches MainActivity with no stored network.
 */
package com.jalmevia.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.jalmevia.master.models.SFExperienceModule;
import com.jalmevia.master.models.SFModule;
import com.jalmevia.master.models.SFSelroDorModule;
import com.jalmevia.master.models.SFTicketmasterModule;
import com.jalmevia.master.util.SFPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: the application from the manifest, then the launcher activity, followed to
 * MainActivity against the API stand-in. Also the README's start command: it leaves a picture
 * of MainActivity at target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartTest {

    @BeforeClass
    public static void startServer() {
        ApiStandIn.start();
    }

    @Test
    public void applicationStartsFromTheManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SFApplication);
        // Both managers can be reached statically once the application exists.
        assertNotNull(SFApplication.getSessionManager());
        assertNotNull(SFApplication.getDataManager());
    }

    @Test
    public void splashStoresTheNetworkAndOpensMainWithHomeRows() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        Map<String, SFModule> modules = new HashMap<>();
        // Keyed by module name, so if a name repeats the last module wins.
        for (SFModule m : SFPreferences.getCurrentNetwork(splash).getNetworkInfo().getModules()) {
            modules.put(m.getModuleName(), m);
        }
        assertEquals(SFTicketmasterModule.class, modules.get("tm_presence").getClass());
        assertEquals(SFExperienceModule.class, modules.get("experience_sdk").getClass());
        assertEquals(SFSelroDorModule.class, modules.get("cue_audio").getClass());
        // apiParams stays raw JSON text rather than a parsed object.
        assertEquals("{\"list\":\"athletics\"}", modules.get("events").getApiParams());
        // The network's primary colour reached SFBrand through setCurrentNetwork.
        assertEquals(android.graphics.Color.parseColor("#1565C0"), com.jalmevia.master.models.SFBrand.getPrimaryColor(splash));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView list = main.findViewById(android.R.id.list);
        // The list fills only after an API answer is delivered on the main looper, so this waits
        // for more than one row.
        ApiStandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // A relative path, so the file lands in target/ under the working directory, which must
        // already exist.
        writePicture(main.getWindow().getDecorView(), new File("target/main-screen.png"));
    }

    @Test
    public void missingConfigStillOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(NoConfigSplash.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Nothing is stored when the config is missing.
        assertEquals(null, SFPreferences.getCurrentNetwork(splash));
    }

    /** A splash whose assets hold no config.json. */
    public static class NoConfigSplash extends SplashActivity {
        @Override
        public AssetManager getAssets() {
            // A bare AssetManager holds no assets, so config.json cannot be found.
            return new AssetManager();
        }
    }

    private static void writePicture(View view, File file) throws Exception {
        int width = 1080, height = 1920;
        // Exact measure specs force the full 1080×1920 px size, which is 360×640dp at xxhdpi's
        // density of 3, before layout and drawing.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
