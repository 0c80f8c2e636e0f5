/*
 * Dispatches clicks on the player screen's controls by the action code fixed at construction. The
 * actions are next episode, play or pause, back and fullscreen, the speed menu and rates, toggling
 * the bottom, control and side panels, posting the title, adding or removing a favourite, and
 * opening the feedback or bfjl activity. State lives in flags on the playervod activity, each kept
 * in step with a view's visibility, and in the static player held in playervod.player.
 */
package app.index.callbacks;

import com.google.android.exoplayer2.PlaybackParameters;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.syteVio.app.R;
import com.syteVio.app.feedback;
import com.syteVio.app.playervod;
import com.syteVio.bfjl.bfjl;

import java.io.File;

import app.ui.Tint;
import files.AppFiles;

public final class PlayerControlListener implements View.OnClickListener {

    /**
     * Selects the switch case in onClick; values outside 0 to 17 fall to the default side-panel
     * toggle.
     */
    public final int action;

    public final playervod player;

    public PlayerControlListener(playervod player, int type) {
        this.action = type;
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            case 0:
                // Passes the activity both as the playervod and as the Context argument.
                playervod.playNext(player, player);
                break;
            case 1:
                // Here bottomLayoutShown only records whether the bottom layout is shown; each click flips the
                // flag and the visibility together.
                if (player.bottomLayoutShown) {
                    player.bottomLayoutShown = false;
                    player.bottomLayout.setVisibility(8);
                } else {
                    player.bottomLayoutShown = true;
                    player.bottomLayout.setVisibility(0);
                }
                break;
            case 2:
                // The flag, the player state and the icon change together: playing shows the pause
                // icon and pausing shows the play icon.
                if (player.isPlaying) {
                    player.isPlaying = false;
                    playervod.player.pause();
                    player.playPauseButton.setImageResource(R.mipmap.play);
                } else {
                    player.isPlaying = true;
                    playervod.player.play();
                    player.playPauseButton.setImageResource(R.mipmap.pause);
                }
                break;
            case 3:
                // Back while fullscreen only returns to portrait (orientation 1) and clears the
                // flag; otherwise it finishes the activity.
                if (player.isFullscreen) {
                    player.isFullscreen = false;
                    Log.d("playerVod", "关闭全屏");
                    player.setRequestedOrientation(1);
                } else {
                    player.finish();
                }
                break;
            case 4:
                // Toggles between landscape (0) and portrait (1), the values of the ActivityInfo
                // screen orientation constants.
                if (player.isFullscreen) {
                    player.isFullscreen = false;
                    Log.d("playerVod", "关闭全屏");
                    player.setRequestedOrientation(1);
                } else {
                    player.isFullscreen = true;
                    Log.d("playerVod", "开启全屏");
                    player.setRequestedOrientation(0);
                }
                break;
            case 5:
                Log.d("clickPlayvod", "点击");
                // controlLayoutShown only mirrors whether the control layout is visible.
                if (player.controlLayoutShown) {
                    player.controlLayoutShown = false;
                    player.controlLayout.setVisibility(8);
                } else {
                    player.controlLayoutShown = true;
                    player.controlLayout.setVisibility(0);
                }
                break;
            case 6:
                // Every speed option sets the rate, updates the label and closes the speed menu,
                // which also clears speedMenuShown.
                playervod.player.setPlaybackParameters(new PlaybackParameters(1f));
                player.topActionText.setText("1.0倍速");
                player.topActionLayout.setVisibility(8);
                player.speedMenuShown = false;
                break;
            case 7:
                playervod.player.setPlaybackParameters(new PlaybackParameters(1.25f));
                player.topActionText.setText("1.25倍速");
                player.topActionLayout.setVisibility(8);
                player.speedMenuShown = false;
                break;
            case 8:
                playervod.player.setPlaybackParameters(new PlaybackParameters(1.5f));
                player.topActionText.setText("1.5倍速");
                player.topActionLayout.setVisibility(8);
                player.speedMenuShown = false;
                break;
            case 9:
                playervod.player.setPlaybackParameters(new PlaybackParameters(2f));
                player.topActionText.setText("2.0倍速");
                player.topActionLayout.setVisibility(8);
                player.speedMenuShown = false;
                break;
            case 10:
                playervod.player.setPlaybackParameters(new PlaybackParameters(3f));
                player.topActionText.setText("3.0倍速");
                player.topActionLayout.setVisibility(8);
                player.speedMenuShown = false;
                break;
            // Closes the speed menu without changing the rate.
            case 11:
                player.topActionLayout.setVisibility(8);
                player.speedMenuShown = false;
                break;
            case 12:
                // speedMenuShown records whether the speed menu is open, not the playback state.
                if (!player.speedMenuShown){
                    player.topActionLayout.setVisibility(0);
                    player.speedMenuShown = true;
                }else{
                    player.topActionLayout.setVisibility(8);
                    player.speedMenuShown = false;
                }

                break;
            case 13:
                // A main-looper Handler is stored on the activity and runs the post task; OkHttp
                // then enqueues the network call asynchronously.
                player.handler =
                        new Handler(Looper.getMainLooper());
                player.handler.post(new PostCommentTask(this));
                break;
            case 14: {
                // The local named playervod shadows the class name in this block, so every
                // playervod reference below means the activity.
                playervod playervod = player;
                String vodname = playervod.displayName;
                String vodid = playervod.displayId;
                String picurl = playervod.vodPic;
                String remarks = playervod.vodRemarks;
                // The favourite is a file named after the title, e.g. title X gives like/X.txt in
                // the app's files directory, and whether it exists decides which branch runs.
                String filename = vodname+".txt";
                File filesDir = playervod.getFilesDir();
                File likeDir = new File(filesDir, "like");


                File file = new File(likeDir, filename);
                // The same path is rebuilt before deleting; the tint and toast change only when
                // delete returns true.
                if (file.exists()) {
                    String filename2 = vodname+".txt";
                    File filesDir2 = playervod.getFilesDir();
                    File likeDir2 = new File(filesDir2, "like");
                    File file2 = new File(likeDir2, filename2);

                    if (file2.exists()) {
                        boolean deleted = file2.delete();
                        if (deleted) {
                            Toast.makeText(playervod, "已取消收藏！", Toast.LENGTH_SHORT).show();

                            Tint.off(playervod.findViewById(R.id.vod_Thumbs_up), playervod);
                        }
                    }
                } else {
                    // 创建 StringBuilder 对象
                    StringBuilder stringBuilder = new StringBuilder();

                    // 添加内容
                    stringBuilder.append("name(").append(vodname).append(")");
                    // The record is name(...)id(...)pic(...)r(...) with no separators, e.g.
                    // name(A)id(7)pic(u)r(r1).
                    stringBuilder.append("id(").append(vodid).append(")");
                    stringBuilder.append("pic(").append(picurl).append(")");
                    stringBuilder.append("r(").append(remarks).append(")");

                    // 转换为字符串
                    String content = stringBuilder.toString();
                    // The boolean from AppFiles.write gates the tint and toast, so a failed write
                    // leaves the screen unchanged.
                    boolean success = AppFiles.write(playervod, "like", vodname + ".txt", content);
                    if (success) {
                        // 存储成功处理
                        Tint.on(playervod.findViewById(R.id.vod_Thumbs_up), playervod);
                        Toast.makeText(playervod, "收藏成功！", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            }
            case 15:
                // Feedback receives the title and the API base read from the static index page.
                Intent intent = new Intent(player, feedback.class);
                intent.putExtra("vodName", player.vodName);
                intent.putExtra("API", playervod.indexPage.appUrl);
                player.startActivity(intent);
                break;
            case 16:
                // Starts the bfjl activity with no extras.
                player.startActivity(new Intent(player, bfjl.class));
                break;
            case 17:
                // Code 17 always closes the side panel, while the default branch toggles it.
                player.panelLayout.setVisibility(View.GONE);
                player.panelShown = false;
                break;
            default:
                if (player.panelShown) {
                    player.panelLayout.setVisibility(View.GONE);
                    player.panelShown = false;
                } else {
                    player.panelLayout.setVisibility(View.VISIBLE);
                    player.panelShown = true;
                }
                break;
        }

    }
}
