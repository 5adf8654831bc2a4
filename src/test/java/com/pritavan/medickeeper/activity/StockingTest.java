/*
 * Drives the stocking screens of the app against a test server: finding a cabinet by camera or
 * PIN, the channel plate of tiles, putting goods on an empty channel, and counting or taking down
 * an occupied one. Each test starts from `reset()` and a login for `VMID`, then moves from screen
 * to screen by taking the activity the current one started (`follow`). `showCode` reaches into the
 * scan screen's camera to feed it a synthetic frame, so scans run without hardware. The server's
 * `failing` list and `data` are used both to force refusals and to check what a save stored.
 */
package com.pritavan.medickeeper.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.ServerTestRunner;
import com.renvevia.android.RenveViaView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static com.pritavan.medickeeper.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ServerTestRunner.class)
public class StockingTest {

    @Before
    public void setUp() {
        reset();
        loggedIn(VMID);
    }

    /**
     * Granted on the application, so the permission check of any screen started afterwards passes;
     * tests that skip this see the permission request instead.
     */
    private static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Shows the scan screen's preview and hands the camera a frame holding the code. */
    private static void showCode(Activity scan, String text, BarcodeFormat format) throws Exception {
        // Firing `surfaceCreated` on every callback of the fake holder is what makes the scan
        // screen open its camera, so the camera read below must come after this loop.
        SurfaceView preview = scan.findViewById(R.id.capture_preview);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The camera is held two levels down, in the private `scanManager` field and that object's
        // private `camera` field, so reflection is the only way to get the instance the preview
        // callback is registered on.
        Field managerField = scan.getClass().getDeclaredField("scanManager");
        managerField.setAccessible(true);
        Object manager = managerField.get(scan);
        Field cameraField = manager.getClass().getDeclaredField("camera");
        cameraField.setAccessible(true);
        Camera camera = (Camera) cameraField.get(manager);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Sized as a YUV 4:2:0 preview frame: a full luma plane of width*height bytes plus half as
        // much for chroma. For a 640x480 preview that is 307200 + 153600 = 460800 bytes; filling
        // with 255 makes the whole picture white.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 255);
        // Three quarters of the shorter side, e.g. 360 for 640x480. A QR code is drawn square at
        // 360x360, while a linear format like EAN-13 gets 480 wide by 360 high so its bars have
        // room.
        int side = Math.min(size.width, size.height) * 3 / 4;
        BitMatrix code = new MultiFormatWriter().encode(text, format, format == BarcodeFormat.QR_CODE ? side : size.width * 3 / 4, side);
        // Centres the code: for a 360-wide QR in a 640x480 frame, left = 140 and top = 60. Dark
        // modules are written as 0 in the luma plane only, since every index stays below
        // width*height.
        int left = (size.width - code.getWidth()) / 2, top = (size.height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        // Delivers the frame to the preview callback; idling the main looper afterwards lets any
        // decode result posted back to the UI thread be handled before the caller asserts.
        shadowOf(camera).invokePreviewCallback(frame);
        shadowOf(scan.getMainLooper()).idle();
    }

    private static ScanActivity scanActivity() {
        return (ScanActivity) launch(host -> ScanActivity.launch(host, VMID));
    }

    @Test
    public void scanAsksForTheCameraAndRestartsWhenGranted() {
        ScanActivity scan = scanActivity();
        Intent request = shadowOf(scan).peekNextStartedActivityForResult().intent;
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        grantCamera();
        shadowOf(scan).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.CAMERA})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED}));
        idleFor(1500);
        assertTrue(scan.isFinishing());
        assertEquals(ScanActivity.class.getName(), started(scan).getComponent().getClassName());
    }

    @Test
    public void scanningTheCabinetOpensItsChannelPlate() throws Exception {
        grantCamera();
        ScanActivity scan = scanActivity();
        showCode(scan, "180705502031", BarcodeFormat.QR_CODE);
        assertEquals("登录的设备与扫描的设备不匹配！", ShadowToast.getTextOfLatestToast());
        idleFor(1500);
        assertTrue(scan.isFinishing());
        scan = (ScanActivity) follow(scan);
        showCode(scan, VMID, BarcodeFormat.QR_CODE);
        // `scan` is reassigned above and so cannot be captured by the lambda; this effectively
        // final copy can.
        ScanActivity done = scan;
        waitFor(() -> started(done) != null);
        ChannelActivity channel = (ChannelActivity) follow(scan);
        assertEquals("康宁药房中山店 " + VMID, text(channel, R.id.tv_shop_device_info));
    }

    /**
     * The keyboard takes the character itself as the key code, e.g. '2' as 50. Idling afterwards
     * lets the PIN screen react to the key before the next one is sent.
     */
    private static void key(RenveViaView keyboard, int code) {
        keyboard.onKey(code, null);
        shadowOf(keyboard.getContext().getMainLooper()).idle();
    }

    @Test
    public void pinOpensTheChannelPlate() {
        grantCamera();
        ScanActivity scan = scanActivity();
        click(scan, R.id.tv_input_pin);
        PINCodeActivity pin = (PINCodeActivity) follow(scan);
        RenveViaView keyboard = pin.findViewById(R.id.view_keyboard);
        EditText box = pin.findViewById(R.id.pet_pwd);
        for (char c : "2028".toCharArray()) {
            key(keyboard, c);
        }
        assertEquals("PIN码有误，请重新输入~", ShadowToast.getTextOfLatestToast());
        key(keyboard, RenveViaView.KEYCODE_DELETE);
        assertEquals("202", box.getText().toString());
        key(keyboard, '7');
        waitFor(() -> started(pin) != null);
        ChannelActivity channel = (ChannelActivity) follow(pin);
        assertEquals("共7个货道，有2个货道为空，1个需要补货，1个故障", text(channel, R.id.tv_channel_detail_desc));
    }

    /**
     * The launch JSON carries an empty `wareHouseDetails`, yet the test waits for 7 tiles, so the
     * plate fills its tiles from the server rather than from this argument.
     */
    private static ChannelActivity channelPlate() {
        ChannelActivity channel = (ChannelActivity) launch(host -> ChannelActivity.launch(host,
                "{\"data\":{\"vmid\":\"" + VMID + "\",\"organName\":\"康宁药房中山店\",\"wareHouseDetails\":[]}}"));
        RecyclerView tiles = channel.findViewById(R.id.rv_flex);
        waitFor(() -> tiles.getAdapter().getItemCount() == 7);
        return channel;
    }

    private static RecyclerView tiles(Activity channel) {
        return channel.findViewById(R.id.rv_flex);
    }

    /**
     * Reads the drawable resource the tile's background was inflated from, which is how the tests
     * tell the status colours apart.
     */
    private static int tileBackground(Activity channel, int position) {
        return shadowOf(row(tiles(channel), position).findViewById(R.id.tv_content).getBackground()).getCreatedFromResId();
    }

    @Test
    public void channelPlateShowsTilesFiveToARowByStatus() {
        ChannelActivity channel = channelPlate();
        // The tile at position 0 shows "1", so channel numbers are positions counted from 1.
        assertEquals("1", text(row(tiles(channel), 0), R.id.tv_content));
        assertEquals(R.drawable.bg_channel_item_green, tileBackground(channel, 0));
        assertEquals(R.drawable.bg_channel_item_yellow, tileBackground(channel, 1));
        assertEquals(R.drawable.bg_channel_item_white, tileBackground(channel, 3));
        assertEquals(R.drawable.bg_channel_item_red, tileBackground(channel, 4));
        // Tiles 0 and 4 share a top edge while tile 5 sits lower and lines up with tile 0 on the
        // left, which means five tiles per row.
        assertEquals(row(tiles(channel), 0).getTop(), row(tiles(channel), 4).getTop());
        assertTrue(row(tiles(channel), 5).getTop() > row(tiles(channel), 4).getTop());
        assertEquals(row(tiles(channel), 0).getLeft(), row(tiles(channel), 5).getLeft());
    }

    @Test
    public void goodsGoOnAnEmptyChannel() throws Exception {
        grantCamera();
        ChannelActivity channel = channelPlate();
        click(row(tiles(channel), 3).findViewById(R.id.tv_content));
        ScanGoodsActivity scanGoods = (ScanGoodsActivity) follow(channel);
        click(scanGoods, R.id.tv_input_pin);
        InputBarCodeActivity input = (InputBarCodeActivity) follow(scanGoods);

        // Confirming with an empty field only shows the prompt. Typing 6, 9, 9 and deleting once
        // leaves "69", which the server reports as unknown goods.
        click(input, R.id.confirmButton);
        assertEquals(input.getString(R.string.prompt_input_bar_code), tip());
        for (int id : new int[]{R.id.button6, R.id.button9, R.id.button9}) {
            click(input, id);
        }
        click(input, R.id.deleteButton);
        click(input, R.id.confirmButton);
        waitFor(() -> "商品不存在：69".equals(tip()));

        ((EditText) input.findViewById(R.id.inputText)).setText("6901234560039");
        click(input, R.id.confirmButton);
        waitFor(() -> started(input) != null);
        ShopGoodsActivity goods = (ShopGoodsActivity) follow(input);
        assertEquals("维生素C片", text(goods, R.id.tv_goods_name));
        // The channel number shown is "4" for tile position 3.
        assertEquals("4", text(goods, R.id.tv_channel_num));
        assertEquals("0", text(goods, R.id.tv_goods_grounding_count));
        // The count starts at 0 and does not go below it. Eleven presses of add stop at 10 and
        // raise the limit toast.
        click(goods, R.id.tv_reduce);
        assertEquals("0", text(goods, R.id.tv_goods_grounding_count));
        for (int i = 0; i < 11; i++) {
            click(goods, R.id.tv_add);
        }
        assertEquals("10", text(goods, R.id.tv_goods_grounding_count));
        assertEquals("最大上架商品数量不超过10个", ShadowToast.getTextOfLatestToast());
        EditText cost = goods.findViewById(R.id.et_cost);
        cost.setText("");
        // Typing the characters one at a time goes through the field's input filtering; the fifth
        // character is refused, so "3.456" ends as "3.45".
        for (char c : "3.456".toCharArray()) {
            cost.append(String.valueOf(c));
        }
        assertEquals("3.45", cost.getText().toString());
        // With `goodsupdate` made to fail, the save shows a loading dialog. The loop keeps idling
        // until that dialog closes, and the screen must still be open afterwards.
        server().failing.add("goodsupdate");
        click(goods, R.id.bt_positive);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> {
            idleFor(500);
            return !loading.isShowing();
        });
        assertFalse(goods.isFinishing());
        server().failing.clear();
        // On a successful save the goods screen, the manual entry screen and the goods scan screen
        // all finish, which returns the user to the plate.
        click(goods, R.id.bt_positive);
        waitFor(goods::isFinishing);
        assertTrue(scanGoods.isFinishing());
        assertTrue(input.isFinishing());

        // The plate reloads only in `onResume`, so the test calls it to pick up the new stock
        // before checking the tile colour and what the server stored.
        channel.onResume();
        waitFor(() -> tileBackground(channel, 3) == R.drawable.bg_channel_item_green);
        assertEquals(10, server().data.devices.get(0).channels.get(3).count);
        assertEquals(3.45, server().data.devices.get(0).channels.get(3).cost, 0.001);
    }

    @Test
    public void scanningABarCodeOpensItsGoods() throws Exception {
        grantCamera();
        ChannelActivity channel = channelPlate();
        click(row(tiles(channel), 6).findViewById(R.id.tv_content));
        ScanGoodsActivity scanGoods = (ScanGoodsActivity) follow(channel);
        // Tile 6 is channel 7. Scanning an EAN-13 code there opens the goods page for that code
        // directly.
        showCode(scanGoods, "6901234560053", BarcodeFormat.EAN_13);
        waitFor(() -> started(scanGoods) != null);
        ShopGoodsActivity goods = (ShopGoodsActivity) follow(scanGoods);
        assertEquals("医用口罩", text(goods, R.id.tv_goods_name));
        assertEquals("7", text(goods, R.id.tv_channel_num));
    }

    private GoodsMangementActivity manage(ChannelActivity channel, int position) {
        click(row(tiles(channel), position).findViewById(R.id.tv_content));
        GoodsMangementActivity manage = (GoodsMangementActivity) follow(channel);
        // Waits for the goods name, which arrives after the screen opens, so callers can read
        // every field right away.
        waitFor(() -> text(manage, R.id.tv_goods_name).length() > 0);
        return manage;
    }

    @Test
    public void anOccupiedChannelIsCountedAndTakenDown() {
        ChannelActivity channel = channelPlate();
        GoodsMangementActivity manage = manage(channel, 1);
        assertEquals("布洛芬缓释胶囊", text(manage, R.id.tv_goods_name));
        assertEquals("2", text(manage, R.id.tv_goods_grounding_count));
        click(manage, R.id.tv_add);
        ((EditText) manage.findViewById(R.id.et_batch_num)).setText("B20261218");
        click(manage, R.id.bt_positive);
        waitFor(manage::isFinishing);
        assertEquals("盘点成功~", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server().data.devices.get(0).channels.get(1).count);
        assertEquals("B20261218", server().data.devices.get(0).channels.get(1).batchNum);

        manage = manage(channel, 0);
        // Eight presses of reduce bring tile 0's count to a value the save refuses, and the screen
        // stays open; taking the goods down instead succeeds, and the tile turns white after the
        // plate resumes.
        for (int i = 0; i < 8; i++) {
            click(manage, R.id.tv_reduce);
        }
        click(manage, R.id.bt_positive);
        waitFor(() -> "商品数量必须大于0".equals(tip()));
        assertFalse(manage.isFinishing());

        click(manage, R.id.bt_shelves);
        GoodsMangementActivity down = manage;
        waitFor(down::isFinishing);
        assertEquals("商品下架成功！", ShadowToast.getTextOfLatestToast());
        channel.onResume();
        waitFor(() -> tileBackground(channel, 0) == R.drawable.bg_channel_item_white);
    }

    @Test
    public void refusedStockingIsShownAndTheScreenStays() throws Exception {
        ChannelActivity channel = channelPlate();
        GoodsMangementActivity manage = manage(channel, 1);
        server().failing.add("goodsupdate");
        click(manage, R.id.bt_positive);
        waitFor(() -> "服务器返回错误".equals(tip()));
        server().failing.clear();
        server().data.goods.removeIf(goods -> goods.barCode.equals("6901234560022"));
        click(manage, R.id.bt_positive);
        waitFor(() -> "商品不存在：6901234560022".equals(tip()));
        assertFalse(manage.isFinishing());

        // The last two checks cover each screen started without the extra named here.
        assertClosesWithout(GoodsMangementActivity.class, "vmIdChannelNo");
        assertClosesWithout(ChannelActivity.class, "channelInfoStr");
    }
}
