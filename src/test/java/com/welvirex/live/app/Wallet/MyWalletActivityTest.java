/*
 * Runs MyWalletActivity under Robolectric against an HTTP panel started as a separate process.
 * startPanel launches stubs/panel.py once for the whole class, reads the port it prints first and
 * builds panelUrl from it; stopPanel kills the process after the last test. Each test calls start
 * to point Variables.base_url at a panel and store the user id before the activity is built. It
 * then uses runUntil to pump the main looper, where answers from network threads are posted.
 */
package com.welvirex.live.app.Wallet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvirex.live.R;
import com.welvirex.live.app.SimpleClasses.Variables;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    private static Process panel;
    private static String panelUrl;

    @BeforeClass
    public static void startPanel() throws Exception {
        panel = new ProcessBuilder("python3", "stubs/panel.py", "src/test/data/wallet.json", "0")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // readLine blocks until the panel prints its first line, which is taken as the port; if
        // the process ends first, it returns null and the URL contains "null".
        panelUrl = "http://127.0.0.1:" + new BufferedReader(new InputStreamReader(panel.getInputStream())).readLine() + "/reels/panel/";
    }

    @AfterClass
    public static void stopPanel() {
        panel.destroy();
    }

    private static MyWalletActivity start(String baseUrl, String uId) {
        // base_url is static and outlives a test, so every test sets it here.
        Variables.base_url = baseUrl;
        // commit writes before returning, so u_id is stored before setup drives onCreate through
        // onResume.
        RuntimeEnvironment.getApplication().getSharedPreferences(Variables.pref_name, 0).edit().putString("u_id", uId).commit();
        return Robolectric.buildActivity(MyWalletActivity.class).setup().get();
    }

    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 10 s, sleeping 20 ms so worker threads can progress and then running
        // what they posted to the main looper. On timeout it returns quietly, so callers assert
        // the condition again afterwards.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void assertLoadingDialogClosesOnTheAnswer() throws InterruptedException {
        // The latest dialog is assumed to be the activity's ProgressDialog, and the cast throws if
        // it is not. Its closing means the request got either an answer or an error.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("Loading..", shadowOf((ProgressDialog) loading).getMessage());
        runUntil(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
    }

    private static String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that has not been laid out, and
        // then this line throws NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void historyFillsTheThreeListsWithTheSignedInUsersRows() throws Exception {
        MyWalletActivity activity = start(panelUrl, "u1");
        assertLoadingDialogClosesOnTheAnswer();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, activity.walletAdapter.getItemCount());
        assertEquals("Rupess me  -  75 RS", text(activity.recyclerView_history, 1, R.id.txtredeem));
        assertEquals("Date : 2026-12-01", text(activity.recyclerView_history, 1, R.id.txtdate));
        assertEquals("Bank", text(activity.recyclerView_history, 1, R.id.txtredeemdetails));
        assertEquals(2, activity.videoAdapter.getItemCount());
        assertEquals("Video Id : v7", text(activity.recyclerView_coins, 0, R.id.txtredeemdetails));
        assertEquals(2, activity.giftAdapter.getItemCount());
        assertEquals("Coins : 9", text(activity.recyclerView_gift, 1, R.id.txtprice));

        // upload/rose.png is #D03050, the placeholder grey
        WalletAdapter.myholder gift = (WalletAdapter.myholder) activity.recyclerView_gift.findViewHolderForAdapterPosition(1);
        // The image loads asynchronously, so this check is polled. getPixel returns ARGB, hence
        // the opaque 0xFF alpha ahead of the colour.
        BooleanSupplier roseShows = () -> ((BitmapDrawable) gift.imgSticker.getDrawable()).getBitmap().getPixel(0, 0) == 0xFFD03050;
        runUntil(roseShows);
        assertTrue(roseShows.getAsBoolean());
    }

    @Test
    public void refusalShowsThePanelsMessage() throws Exception {
        start(panelUrl, "nobody");
        assertLoadingDialogClosesOnTheAnswer();
        assertEquals("No wallet history for nobody", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachablePanelClosesTheDialogAndTheScreenStays() throws Exception {
        int closedPort;
        // Port 0 makes the OS pick a free port; closing the socket at once leaves that port with
        // no listener, so connecting to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        MyWalletActivity activity = start("http://127.0.0.1:" + closedPort + "/", "u1");
        assertLoadingDialogClosesOnTheAnswer();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void eachSectionHeaderHidesAndShowsItsList() {
        MyWalletActivity activity = start(panelUrl, "u1");
        // Each pair is a header and its list. Clicking twice must first hide and then show the
        // list, so every list has to start visible.
        int[][] sections = {{R.id.cd_redeem, R.id.recyclerView_history}, {R.id.cd_coins, R.id.recyclerView_coins},
                {R.id.cd_gifts, R.id.recyclerView_gift}};
        for (int[] section : sections) {
            View header = activity.findViewById(section[0]), list = activity.findViewById(section[1]);
            header.performClick();
            assertEquals(View.GONE, list.getVisibility());
            header.performClick();
            assertEquals(View.VISIBLE, list.getVisibility());
        }
    }

    @Test
    public void backClosesTheScreen() {
        MyWalletActivity activity = start(panelUrl, "u1");
        activity.findViewById(R.id.imgback).performClick();
        assertTrue(activity.isFinishing());
    }
}
