/*
 * Tests the shop pages, the pack dialog and the My materials list against packs served by an
 * in-process HTTP server. setUp starts the server on a free port and stores a config whose pack
 * links point at it. Each test puts zip bytes into files under a request path before opening the
 * dialog, and any path it leaves out gets a 404. The dialog's action button goes from Download to
 * Use; download() taps it and waits until it is enabled again.
 */
package anime.face.changer.cartoon.transformation;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import anime.face.changer.cartoon.transformation.activities.ResDialogActivity;
import anime.face.changer.cartoon.transformation.activities.ShopActivity;
import anime.face.changer.cartoon.transformation.adapter.StickerPagerAdapter;
import anime.face.changer.cartoon.transformation.helpers.ResourceHelper;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;
import anime.face.changer.cartoon.transformation.objects.ResObject;
import anime.face.changer.cartoon.transformation.objects.ResStickerObject;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop pages, the pack dialog with downloads from a local HTTP server, and My materials.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * Bound to a port the system picks, and stopped after each test.
     */
    private HttpServer server;
    /**
     * Response bodies keyed by request path, for example "/cats/data".
     */
    private final Map<String, byte[]> files = new HashMap<>();
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, so base has to be read back from the bound
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // With -1 as the length the 404 is sent with no body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Must run after base is set, because pack() writes base into each link. Sticker s1 says
        // its pack holds 2 files and every other pack says 1.
        TestSupport.storeConfig("{\"resSticker\":[" + pack("s1", "Cute_Cats", "cats", 2) + "," + pack("s2", "Dogs", "dogs", 1) + "],"
                + "\"resFrame\":[" + pack("fr1", "Gold", "gold", 1) + "],\"resPattern\":[" + pack("p1", "Dots", "dots", 1) + "],"
                + "\"resFilter\":[" + pack("f1", "Warm", "warm", 1) + "]}");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String pack(String id, String name, String path, int size) {
        // The link ends in "/" and the pack's zip is fetched from link plus "data", which is why
        // the tests register "/cats/data". size and color are JSON strings, as the parser expects.
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"link\":\"" + base + path + "/\",\"size\":\"" + size + "\",\"color\":\"#336699\"}";
    }

    /**
     * Builds a pack zip in memory: an "icon" entry, dataFiles images under "data/", and one demo
     * image. zip(2) matches the size of 2 in s1 and zip(1) falls one short.
     */
    private static byte[] zip(int dataFiles) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("icon"));
            zip.write(1);
            for (int i = 0; i < dataFiles; i++) {
                zip.putNextEntry(new ZipEntry("data/" + i + ".png"));
                zip.write(new byte[]{1, 2, 3});
            }
            zip.putNextEntry(new ZipEntry("demo/demo.png"));
            zip.write(2);
        }
        return bytes.toByteArray();
    }

    /**
     * Reads the pack from the freshly parsed config, so it is the same object the shop lists hold.
     */
    private static ResObject sticker(int index) {
        return SingletonHelper.getInstance().getOnlineConfig().getResStickerObjects().get(index);
    }

    private static ResDialogActivity openDialog(ResObject resObject) {
        // The dialog reads its pack from selectedResObject when it is created, so this has to be
        // set before the build.
        SingletonHelper.getInstance().selectedResObject = resObject;
        return Robolectric.buildActivity(ResDialogActivity.class).setup().get();
    }

    private static Button action(ResDialogActivity dialog) {
        return dialog.findViewById(R.id.btnAction);
    }

    private static void download(ResDialogActivity dialog) throws Exception {
        action(dialog).performClick();
        // The button is disabled while the download runs and enabled again when it ends, whether
        // it worked or not. waitFor pumps the main looper so the completion callback can arrive.
        TestSupport.waitFor(() -> action(dialog).isEnabled());
    }

    @Test
    public void eachShopPageListsItsPacksAndOpensTheDialog() {
        // EXTRA_TYPE "Frames" opens the pager on its second page.
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class,
                new Intent().putExtra(ShopActivity.EXTRA_TYPE, "Frames")).setup().get();
        ViewPager pager = shop.findViewById(R.id.viewPagerShop);
        assertEquals(1, pager.getCurrentItem());
        int[] lists = {R.id.recyclerViewStickerShop, R.id.recyclerViewFrameShop, R.id.recyclerViewPatternShop, R.id.recyclerViewFilterShop};
        String[] firstNames = {"Cute Cats", "Gold", "Dots", "Warm"};
        for (int page = 0; page < lists.length; page++) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = shop.findViewById(lists[page]);
            // The stickers page has two packs and each other page one.
            assertEquals(page == 0 ? 2 : 1, list.getAdapter().getItemCount());
            // A RecyclerView creates no child views until it is measured and laid out, so
            // getChildAt(0) needs these two calls.
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            TextView name = list.getChildAt(0).findViewById(R.id.name);
            assertEquals(firstNames[page], name.getText().toString());
            list.getChildAt(0).findViewById(R.id.container).performClick();
            assertEquals(ResDialogActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
            // The display name shows the raw "Cute_Cats" with a space in place of the underscore.
            assertEquals(firstNames[page], SingletonHelper.getInstance().selectedResObject.getDisplayName());
        }
    }

    @Test
    public void downloadInstallsAPackThatMaterialsAndStickersShow() throws Exception {
        files.put("/cats/data", zip(2));
        // With this flag set, choosing Use later closes the shop as well, as the last asserts
        // show.
        SingletonHelper.getInstance().isShopStickerAction = true;
        ActivityController<ShopActivity> shop = Robolectric.buildActivity(ShopActivity.class).setup();
        ResDialogActivity dialog = openDialog(sticker(0));
        assertEquals("Cute Cats", ((TextView) dialog.findViewById(R.id.tvName)).getText().toString());
        assertEquals("Download", action(dialog).getText().toString());

        download(dialog);
        assertEquals("Use", action(dialog).getText().toString());
        // 1 means the pack is installed and complete.
        assertEquals(1, ResourceHelper.checkResourceAvailable(dialog, sticker(0)));
        // One view, made from the zip's single demo image.
        assertEquals(1, ((LinearLayout) dialog.findViewById(R.id.llDemo)).getChildCount());

        // Pausing and resuming makes the shop rebuild My materials with the new pack.
        shop.pause().resume();
        RecyclerView materials = shop.get().findViewById(R.id.rvMaterials);
        assertEquals(1, materials.getAdapter().getItemCount());
        StickerPagerAdapter stickers = new StickerPagerAdapter(shop.get().getSupportFragmentManager(), shop.get());
        assertEquals("Cute Cats", stickers.getPageTitle(0).toString());

        // The second tap on Use stores the raw pack name as stickerMode and closes the dialog. The
        // shop then finishes on its next resume.
        action(dialog).performClick();
        assertEquals("Cute_Cats", SingletonHelper.getInstance().stickerMode);
        assertTrue(dialog.isFinishing());
        shop.pause().resume();
        assertTrue(shop.get().isFinishing());
    }

    @Test
    public void shortZipOrMissingZipLeavesNothingInstalled() throws Exception {
        // Two files are expected but the zip holds one, so the install is rejected and leaves no
        // folder behind.
        files.put("/cats/data", zip(1));
        ResDialogActivity dialog = openDialog(sticker(0));
        download(dialog);
        assertEquals("Download", action(dialog).getText().toString());
        assertEquals("Download failed. Please try again.", ((TextView) dialog.findViewById(R.id.tvStatus)).getText().toString());
        assertFalse(ResourceHelper.getResourcePath(dialog, sticker(0)).exists());

        // Dogs is never registered, so its fetch gets a 404 and the button returns to Download.
        ResDialogActivity missing = openDialog(sticker(1));
        download(missing);
        assertEquals("Download", action(missing).getText().toString());
        assertFalse(ResourceHelper.getResourcePath(missing, sticker(1)).exists());
    }

    @Test
    public void brokenPackIsRemovedAndOfferedAgain() throws Exception {
        // Fakes a pack with one data file where the config says 2.
        File data = new File(ResourceHelper.getResourcePath(RuntimeEnvironment.getApplication(), sticker(0)), "data");
        assertTrue(data.mkdirs());
        assertTrue(new File(data, "only.png").createNewFile());
        ResDialogActivity dialog = openDialog(sticker(0));
        assertEquals("Download", action(dialog).getText().toString());
        // Just opening the dialog deletes the incomplete folder and offers the download again.
        assertFalse(data.exists());
    }

    @Test
    public void removingTheLastPackShowsNotFound() throws Exception {
        // The object is parsed from the same JSON as the config's Dogs entry, so it resolves to
        // the same folder. One file matches its size of 1, so the pack counts as installed.
        ResStickerObject dogs = new ResStickerObject(new JSONObject(pack("s2", "Dogs", "dogs", 1)));
        File data = new File(ResourceHelper.getResourcePath(RuntimeEnvironment.getApplication(), dogs), "data");
        assertTrue(data.mkdirs());
        assertTrue(new File(data, "dog.png").createNewFile());
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        shop.findViewById(R.id.btnMyMaterials).performClick();
        RecyclerView materials = shop.findViewById(R.id.rvMaterials);
        materials.measure(0, 0);
        materials.layout(0, 0, 480, 800);
        assertEquals(android.view.View.GONE, shop.findViewById(R.id.tvNotFound).getVisibility());

        materials.getChildAt(0).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The whole pack folder goes, not only its data folder.
        assertFalse(data.getParentFile().exists());
        assertEquals(android.view.View.VISIBLE, shop.findViewById(R.id.tvNotFound).getVisibility());
    }
}
