package app.index.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syteVio.app.R;
import com.syteVio.app.playervod;

import java.util.ArrayList;

/**
 * A single adapter for three row kinds, chosen by the fixed viewType: 0 for tags, 1 for filters,
 * and anything else for episodes. The roles of data and fragments swap: for 0, data holds the rows
 * and fragments the pages. For 1, fragments holds the rows and data the pages. Otherwise,
 * fragments holds the rows.
 */
public final class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public Object data;
	public ArrayList fragments;
	public Context context;
	public androidx.appcompat.app.AppCompatActivity host;
	public final int viewType;

	public MultiTypeAdapter(int type) {
		viewType = type;
	}

	@Override
	public int getItemCount() {
		switch (viewType) {
			case 0:
				return ((ArrayList) data).size();
			case 1:
				return fragments.size();
			default:
				return fragments.size();
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		switch (viewType) {
			case 0: {
				TabViewHolder tabViewHolder = (TabViewHolder) holder;

				tabViewHolder.titleView.setText(((ArrayList<TagItem>) data).get(position).label);
				tabViewHolder.numberView.setText(String.valueOf(((ArrayList<TagItem>) data).get(position).value));
				tabViewHolder.countView.setText(String.valueOf(((ArrayList<TagItem>) data).get(position).pageIndex));
				int currentTabIndex = ((ArrayList<TagItem>) data).get(position).value;
				int pagePosition = ((ArrayList<TagItem>) data).get(position).pageIndex;

				// Selection is read back from text that ItemClickListener writes. parseInt throws
				// NumberFormatException on empty or non-numeric text, so the view must hold a
				// number before the first bind.
				int selectedIndex = Integer.parseInt(String.valueOf(((TextView) ((Fragment) fragments.get(pagePosition)).requireView().findViewById(R.id.selectedTagIndex)).getText()));
				Context context1 = this.context;
				CardView cardView1 = tabViewHolder.cardView;
				TextView titleView1 = tabViewHolder.titleView;
				// Both branches set text and card colours, so a recycled holder never keeps an old
				// highlight.
				if (currentTabIndex == selectedIndex) {
					titleView1.setTextColor(context1.getColor(R.color.text_selected));
					cardView1.setCardBackgroundColor(context1.getColor(R.color.card_selected));
				} else {
					titleView1.setTextColor(context1.getColor(R.color.text_normal));
					cardView1.setCardBackgroundColor(context1.getColor(R.color.card_normal));
				}

				TextView titleView = tabViewHolder.titleView;
				String str = String.valueOf(titleView.getText());
				ItemClickListener listener = new ItemClickListener(this, currentTabIndex, selectedIndex, pagePosition, str, 0);
				LinearLayout clickArea = tabViewHolder.clickArea;
				clickArea.setOnClickListener(listener);
				break;
			}
			case 1: {
				EpisodeViewHolder2 episodeViewHolder = (EpisodeViewHolder2) holder;

				episodeViewHolder.titleView.setText(String.valueOf(((FilterItem) fragments.get(position)).label));
				episodeViewHolder.numberView.setText(String.valueOf(((FilterItem) fragments.get(position)).value));
				episodeViewHolder.countView.setText(String.valueOf(((FilterItem) fragments.get(position)).pageIndex));

				int currentTabIndex = ((FilterItem) fragments.get(position)).value;
				int pagePosition = ((FilterItem) fragments.get(position)).pageIndex;
				int selectedIndex = Integer.parseInt(String.valueOf(((TextView) ((Fragment) ((ArrayList) data).get(pagePosition)).requireView().findViewById(R.id.selectedYearIndex)).getText()));
				TextView titleView = episodeViewHolder.titleView;
				String str = String.valueOf(titleView.getText());
				Context context1 = this.context;
				CardView cardView1 = episodeViewHolder.cardView;
				if (currentTabIndex == selectedIndex) {
					titleView.setTextColor(context1.getColor(R.color.text_selected));
					cardView1.setCardBackgroundColor(context1.getColor(R.color.card_selected));
				} else {
					titleView.setTextColor(context1.getColor(R.color.text_normal));
					cardView1.setCardBackgroundColor(context1.getColor(R.color.card_normal));
				}

				// Arguments are passed in the opposite order from mode 0, and ItemClickListener's
				// default branch depends on this order.
				ItemClickListener listener = new ItemClickListener(this, selectedIndex, currentTabIndex, pagePosition, str, 1);
				LinearLayout clickArea = episodeViewHolder.clickArea;
				clickArea.setOnClickListener(listener);
				break;
			}
			default: {
				VodViewHolder2 vodViewHolder = (VodViewHolder2) holder;

				vodViewHolder.titleView.setText(((VodInfo) fragments.get(position)).remark);
				vodViewHolder.infoView.setText(((VodInfo) fragments.get(position)).url + "集");
				vodViewHolder.actorView.setText(((VodInfo) fragments.get(position)).title);
				vodViewHolder.dateView.setText(String.valueOf(((VodInfo) fragments.get(position)).sortOrder));
				String vod_id = ((VodInfo) fragments.get(position)).vodId;
				String vod_pic = ((VodInfo) fragments.get(position)).picUrl;
				String title = ((VodInfo) fragments.get(position)).title;

				// sortOrder is recovered by parsing the text just set, so it must print as an
				// integer.
				int index = Integer.parseInt(String.valueOf(vodViewHolder.dateView.getText()));
				((playervod) this.host).getClass();
				// The host is cast to playervod here, so in this mode any other host throws
				// ClassCastException.
				int listPosition = playervod.groupIndex;
				Context colorContext = this.context;
				CardView cardView = vodViewHolder.cardView;
				if (index == listPosition) {
					vodViewHolder.titleView.setTextColor(colorContext.getColor(R.color.text_selected));
					vodViewHolder.infoView.setTextColor(colorContext.getColor(R.color.text_selected));
					cardView.setCardBackgroundColor(colorContext.getColor(R.color.card_selected));
				} else {
					vodViewHolder.titleView.setTextColor(colorContext.getColor(R.color.text_normal));
					vodViewHolder.infoView.setTextColor(colorContext.getColor(R.color.text_normal));
					cardView.setCardBackgroundColor(colorContext.getColor(R.color.text_selected));
				}

				// The text set from title is split on "#". A title with no "#" gives a one-element
				// array.
				EpisodeClickListener2 listener = new EpisodeClickListener2(this, index, ((String) vodViewHolder.actorView.getText()).split("#"), vod_id, vod_pic, title);
				LinearLayout layoutView = vodViewHolder.layoutView;
				layoutView.setOnClickListener(listener);
				break;
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		// This switch reads the field rather than the viewType parameter, so every row of one
		// adapter uses the same layout.
		switch (this.viewType) {
			case 0:
				view = LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false);
				final TabViewHolder tabViewHolder = new TabViewHolder(view);
				tabViewHolder.titleView = view.findViewById(R.id.tagTitle);
				tabViewHolder.cardView = view.findViewById(R.id.tagCard);
				tabViewHolder.numberView = view.findViewById(R.id.tagNumber);
				tabViewHolder.countView = view.findViewById(R.id.tagCount);
				tabViewHolder.clickArea = view.findViewById(R.id.tagClick);
				return tabViewHolder;
			case 1: {
				view = LayoutInflater.from(context).inflate(R.layout.item_year, parent, false);
				final EpisodeViewHolder2 episodeViewHolder = new EpisodeViewHolder2(view);
				episodeViewHolder.titleView = view.findViewById(R.id.yearTitle);
				episodeViewHolder.numberView = view.findViewById(R.id.yearNumber);
				episodeViewHolder.countView = view.findViewById(R.id.yearCount);
				episodeViewHolder.cardView = view.findViewById(R.id.yearCard);
				episodeViewHolder.clickArea = view.findViewById(R.id.yearClick);
				return episodeViewHolder;
			}
			default:
				// Only this kind inflates with the parent's context; the other kinds use the
				// context field.
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_source, parent, false);
				final VodViewHolder2 vodViewHolder = new VodViewHolder2(view);
				vodViewHolder.titleView = view.findViewById(R.id.sourceTitle);
				vodViewHolder.infoView = view.findViewById(R.id.sourceInfo);
				vodViewHolder.actorView = view.findViewById(R.id.sourceActor);
				vodViewHolder.dateView = view.findViewById(R.id.sourceDate);
				vodViewHolder.cardView = view.findViewById(R.id.sourceCard);
				vodViewHolder.layoutView = view.findViewById(R.id.sourceLayout);
				TextView idView = view.findViewById(R.id.sourceId);
				TextView typeView = view.findViewById(R.id.sourceType);
				return vodViewHolder;
		}
	}
}
