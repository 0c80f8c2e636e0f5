package app.index.callbacks;

import android.widget.LinearLayout;
import android.widget.Toast;

import com.syteVio.app.R;

import app.callback.ApiCallback;

/**
 * Runs UI actions for a fetch result; owner.target must be a VodInfoFetchTask, or every branch
 * fails its cast.
 */
public final class UiTask implements Runnable {

    public final int action;

    public final ApiCallback owner;

    public UiTask(ApiCallback player, int action) {
        this.action = action;
        this.owner = player;
    }

    @Override
    public final void run() {
        switch (action){
            // Codes 0 and 2 both show the failure toast and close the player.
            case 0:
                Toast.makeText(((VodInfoFetchTask) owner.target).player, "资源获取失败！请返回重试！", 0).show();
                ((VodInfoFetchTask) owner.target).player.finish();
                break;
            case 1:
                ((LinearLayout) ((VodInfoFetchTask) owner.target).player.findViewById(R.id.adLayout)).setVisibility(8);
                break;
            case 2:
                Toast.makeText(((VodInfoFetchTask) owner.target).player, "资源获取失败！请返回重试！", 0).show();
                ((VodInfoFetchTask) owner.target).player.finish();
                break;
            case 3:
                Toast.makeText(((VodInfoFetchTask) owner.target).player, "无播放！请联系管理员添加", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                ((VodInfoFetchTask) owner.target).player.infoPanel.setVisibility(8);
                break;
            // Any code outside 0 to 4 shows the info panel.
            default:
                ((VodInfoFetchTask) owner.target).player.infoPanel.setVisibility(0);

        }
        
    }
}
