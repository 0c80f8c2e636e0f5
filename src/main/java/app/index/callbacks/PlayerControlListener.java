package app.index.callbacks;

import media.PlaybackSpeed;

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

/**
 * One listener class serves many player controls; the action code given at construction selects
 * the behaviour in onClick.
 */
public final class PlayerControlListener implements View.OnClickListener {

    public final int action;

    public final playervod player;

    public PlayerControlListener(playervod player, int type) {
        this.action = type;
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        // Codes 0 to 17 have their own branches; any other code toggles the side panel.
        switch (action){
            case 0:
                // The activity serves both as the player and as the context argument.
                playervod.playNextEpisode(player, player);
                break;
            case 1:
                // Here loadDone only records whether the like panel is shown; each click flips the
                // flag and the visibility together.
                if (player.loadDone) {
                    player.loadDone = false;
                    player.likePanel.setVisibility(8);
                } else {
                    player.loadDone = true;
                    player.likePanel.setVisibility(0);
                }
                break;
            case 2:
                if (player.isStarted) {
                    player.isStarted = false;
                    // verifyThread runs before every player call; the focus result for the new
                    // play state is passed on with it.
                    playervod.mediaPlayer.verifyThread();
                    playervod.mediaPlayer.updatePlayState(false, playervod.mediaPlayer.focusManager.requestFocus(playervod.mediaPlayer.getState(), false), 1);
                    player.playPauseButton.setImageResource(R.drawable.play);
                } else {
                    player.isStarted = true;
                    playervod.mediaPlayer.verifyThread();
                    int focusResult = playervod.mediaPlayer.focusManager.requestFocus(playervod.mediaPlayer.getState(), true);
                    // On resume, a focus result other than 1 gives the third argument 2 instead of
                    // 1.
                    playervod.mediaPlayer.updatePlayState(true, focusResult, focusResult != 1 ? 2 : 1);
                    player.playPauseButton.setImageResource(R.drawable.pause);
                }
                break;
            case 3:
                // In fullscreen this returns to portrait (orientation 1) instead of closing the
                // activity.
                if (player.isFullscreen) {
                    player.isFullscreen = false;
                    Log.d("playerVod", "关闭全屏");
                    player.setRequestedOrientation(1);
                } else {
                    player.finish();
                }
                break;
            case 4:
                // Toggles between landscape (0) and portrait (1), keeping isFullscreen in step.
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
                // keepPlaying only mirrors whether the ad layout is visible.
                if (player.keepPlaying) {
                    player.keepPlaying = false;
                    player.adLayout.setVisibility(8);
                } else {
                    player.keepPlaying = true;
                    player.adLayout.setVisibility(0);
                }
                break;
            case 6:
                // Every speed option sets the rate, updates the label and closes the speed menu,
                // which also clears isPaused.
                playervod.mediaPlayer.setSpeed(new PlaybackSpeed(1f));
                player.speedText.setText("1.0倍速");
                player.shareLayout.setVisibility(8);
                player.isPaused = false;
                break;
            case 7:
                playervod.mediaPlayer.setSpeed(new PlaybackSpeed(1.25f));
                player.speedText.setText("1.25倍速");
                player.shareLayout.setVisibility(8);
                player.isPaused = false;
                break;
            case 8:
                playervod.mediaPlayer.setSpeed(new PlaybackSpeed(1.5f));
                player.speedText.setText("1.5倍速");
                player.shareLayout.setVisibility(8);
                player.isPaused = false;
                break;
            case 9:
                playervod.mediaPlayer.setSpeed(new PlaybackSpeed(2f));
                player.speedText.setText("2.0倍速");
                player.shareLayout.setVisibility(8);
                player.isPaused = false;
                break;
            case 10:
                playervod.mediaPlayer.setSpeed(new PlaybackSpeed(3f));
                player.speedText.setText("3.0倍速");
                player.shareLayout.setVisibility(8);
                player.isPaused = false;
                break;
            case 11:
                // Closes the speed menu without changing the speed.
                player.shareLayout.setVisibility(8);
                player.isPaused = false;
                break;
            case 12:
                // isPaused records whether the speed menu is open, not the playback state.
                if (!player.isPaused){
                    player.shareLayout.setVisibility(0);
                    player.isPaused = true;
                }else{
                    player.shareLayout.setVisibility(8);
                    player.isPaused = false;
                }

                break;
            case 13:
                // A new main-thread Handler replaces any earlier one, and the comment request runs
                // from its queue.
                player.uiHandler =
                        new Handler(Looper.getMainLooper());
                player.uiHandler.post(new PostCommentTask(this));
                break;
            case 14: {
                playervod playervod = player;
                String vodname = playervod.savedVodName;
                String vodid = playervod.savedVodId;
                String picurl = playervod.picUrl;
                String url = playervod.xurl;
                // Favourites are stored as like/<name>.txt under the files directory, so two
                // videos with the same name share one file.
                String filename = vodname+".txt";
                File filesDir = playervod.getFilesDir();
                File likeDir = new File(filesDir, "like");


                File file = new File(likeDir, filename);
                // An existing file means the video is already a favourite, so the click removes
                // it; the icon changes only if deletion succeeds.
                if (file.exists()) {
                    String filename2 = vodname+".txt";
                    File filesDir2 = playervod.getFilesDir();
                    File likeDir2 = new File(filesDir2, "like");
                    File file2 = new File(likeDir2, filename2);

                    if (file2.exists()) {
                        boolean deleted = file2.delete();
                        if (deleted) {
                            Toast.makeText(playervod, "已取消收藏！", Toast.LENGTH_SHORT).show();

                            androidx.emoji2.text.p_2.A(playervod.findViewById(R.id.vod_Thumbs_up), playervod);
                        }
                    }
                } else {
                    // 创建 StringBuilder 对象
                    StringBuilder stringBuilder = new StringBuilder();

                    // 添加内容
                    stringBuilder.append("name(").append(vodname).append(")");
                    stringBuilder.append("id(").append(vodid).append(")");
                    stringBuilder.append("pic(").append(picurl).append(")");
                    stringBuilder.append("r(").append(url).append(")");

                    // 转换为字符串
                    String content = stringBuilder.toString();
                    // The call receives the like folder, the file name and content such as
                    // name(A)id(7)pic(p)r(u), with null fields written as "null"; the icon and
                    // toast follow only a true result.
                    boolean success = com.bumptech.glide.d_2.d0(playervod, "like", vodname + ".txt", content);
                    if (success) {
                        // 存储成功处理
                        androidx.emoji2.text.p_2.z(playervod.findViewById(R.id.vod_Thumbs_up), playervod);
                        Toast.makeText(playervod, "收藏成功！", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            }
            case 15:
                // Passes the video name and the API base to the feedback screen.
                Intent intent = new Intent(player, feedback.class);
                intent.putExtra("vodName", player.vodName);
                intent.putExtra("API", playervod.indexHelper.appUrl);
                player.startActivity(intent);
                break;
            case 16:
                player.startActivity(new Intent(player, bfjl.class));
                break;
            case 17:
                // Code 17 always hides the side panel, whereas the default branch toggles it.
                player.sidePanel.setVisibility(View.GONE);
                player.panelVisible = false;
                break;
            default:
                if (player.panelVisible) {
                    player.sidePanel.setVisibility(View.GONE);
                    player.panelVisible = false;
                } else {
                    player.sidePanel.setVisibility(View.VISIBLE);
                    player.panelVisible = true;
                }
                break;
        }

    }
}
