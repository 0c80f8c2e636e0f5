/*
 * Binds tag, filter and source rows for horizontal lists. On each bind the adapter compares the
 * row's value with the current selection to choose selected or normal colors, then installs a
 * click listener that carries the row's values. The tag and filter selections are parsed from
 * hidden TextViews in the page fragment, and the source selection comes from the static
 * playervod.sourceIndex. The constructor sets only viewType, so the creator must fill data,
 * fragments, context and host as the chosen type needs before the list is laid out.
 */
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
 * and anything else for sources. The roles of data and fragments swap: for 0, data holds the rows
 * and fragments the pages. For 1, fragments holds the rows and data the pages. Otherwise,
 * fragments holds the rows.
 */
public final class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public Object data;
	public ArrayList fragments;
	public Context context;
	/**
	 * ItemClickListener casts host to index and keeps its last-tap state there, so tag and filter
	 * adapters need an index activity in this field.
	 */
	public androidx.appcompat.app.AppCompatActivity host;
	/**
	 * The type is fixed for the adapter's whole life, and every switch below uses it instead of
	 * RecyclerView's per-item view type.
	 */
	public final int viewType;

	public MultiTypeAdapter(int type) {
		viewType = type;
	}

	@Override
	public int getItemCount() {
		// The count comes from whichever list holds the rows for this type: data for tags, and
		// fragments for the other types.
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
				TagViewHolder tagViewHolder = (TagViewHolder) holder;

				tagViewHolder.titleView.setText(((ArrayList<TagItem>) data).get(position).label);
				tagViewHolder.numberView.setText(String.valueOf(((ArrayList<TagItem>) data).get(position).value));
				tagViewHolder.countView.setText(String.valueOf(((ArrayList<TagItem>) data).get(position).pageIndex));
				int currentTabIndex = ((ArrayList<TagItem>) data).get(position).value;
				int pagePosition = ((ArrayList<TagItem>) data).get(position).pageIndex;

				// The page's selection is stored as text in a hidden TextView and parsed back
				// here. Text that is not an integer makes parseInt throw NumberFormatException.
				int selectedIndex = Integer.parseInt(String.valueOf(((TextView) ((Fragment) fragments.get(pagePosition)).requireView().findViewById(R.id.selectedTagIndex)).getText()));
				Context context1 = this.context;
				CardView cardView1 = tagViewHolder.cardView;
				TextView titleView1 = tagViewHolder.titleView;
				// Example: if selectedTagIndex shows 3, only the row whose value is 3 gets the
				// selected colors. Every other row is set back to normal colors, which recycled
				// holders need because they keep the colors of the row they showed before.
				if (currentTabIndex == selectedIndex) {
					titleView1.setTextColor(context1.getColor(R.color.text_selected));
					cardView1.setCardBackgroundColor(context1.getColor(R.color.card_selected));
				} else {
					titleView1.setTextColor(context1.getColor(R.color.text_normal));
					cardView1.setCardBackgroundColor(context1.getColor(R.color.card_normal));
				}

				TextView titleView = tagViewHolder.titleView;
				String str = String.valueOf(titleView.getText());
				// The listener receives the row value first and the current selection second,
				// along with the title text as it is shown.
				ItemClickListener listener = new ItemClickListener(this, currentTabIndex, selectedIndex, pagePosition, str, 0);
				LinearLayout clickArea = tagViewHolder.clickArea;
				clickArea.setOnClickListener(listener);
				break;
			}
			case 1: {
				YearViewHolder yearViewHolder = (YearViewHolder) holder;

				yearViewHolder.titleView.setText(String.valueOf(((FilterItem) fragments.get(position)).label));
				yearViewHolder.numberView.setText(String.valueOf(((FilterItem) fragments.get(position)).value));
				yearViewHolder.countView.setText(String.valueOf(((FilterItem) fragments.get(position)).pageIndex));

				int currentTabIndex = ((FilterItem) fragments.get(position)).value;
				int pagePosition = ((FilterItem) fragments.get(position)).pageIndex;
				// For filters the page fragment is taken from data, and the selection is parsed
				// from its hidden selectedYearIndex TextView.
				int selectedIndex = Integer.parseInt(String.valueOf(((TextView) ((Fragment) ((ArrayList) data).get(pagePosition)).requireView().findViewById(R.id.selectedYearIndex)).getText()));
				TextView titleView = yearViewHolder.titleView;
				String str = String.valueOf(titleView.getText());
				Context context1 = this.context;
				CardView cardView1 = yearViewHolder.cardView;
				if (currentTabIndex == selectedIndex) {
					titleView.setTextColor(context1.getColor(R.color.text_selected));
					cardView1.setCardBackgroundColor(context1.getColor(R.color.card_selected));
				} else {
					titleView.setTextColor(context1.getColor(R.color.text_normal));
					cardView1.setCardBackgroundColor(context1.getColor(R.color.card_normal));
				}

				// Here the current selection goes first and the row value second, the reverse of
				// the tag case, and ItemClickListener's mode 1 branch reads them in that order.
				ItemClickListener listener = new ItemClickListener(this, selectedIndex, currentTabIndex, pagePosition, str, 1);
				LinearLayout clickArea = yearViewHolder.clickArea;
				clickArea.setOnClickListener(listener);
				break;
			}
			default: {
				SourceViewHolder sourceViewHolder = (SourceViewHolder) holder;

				sourceViewHolder.titleView.setText(((VodInfo) fragments.get(position)).name);
				sourceViewHolder.infoView.setText(((VodInfo) fragments.get(position)).count + "集");
				sourceViewHolder.actorView.setText(((VodInfo) fragments.get(position)).episodes);
				// sortOrder is shown as text in dateView and parsed back below as this source's
				// index, so it has to be an integer.
				sourceViewHolder.dateView.setText(String.valueOf(((VodInfo) fragments.get(position)).sortOrder));
				String parseJson = ((VodInfo) fragments.get(position)).parseJson;
				String parseApi = ((VodInfo) fragments.get(position)).parseApi;
				String episodes = ((VodInfo) fragments.get(position)).episodes;

				// The index is compared with the static playervod.sourceIndex, which marks the
				// source now in use.
				int index = Integer.parseInt(String.valueOf(sourceViewHolder.dateView.getText()));
				int listPosition = playervod.sourceIndex;
				Context colorContext = this.context;
				CardView cardView = sourceViewHolder.cardView;
				if (index == listPosition) {
					sourceViewHolder.titleView.setTextColor(colorContext.getColor(R.color.text_selected));
					sourceViewHolder.infoView.setTextColor(colorContext.getColor(R.color.text_selected));
					cardView.setCardBackgroundColor(colorContext.getColor(R.color.card_selected));
				} else {
					sourceViewHolder.titleView.setTextColor(colorContext.getColor(R.color.text_normal));
					sourceViewHolder.infoView.setTextColor(colorContext.getColor(R.color.text_normal));
					cardView.setCardBackgroundColor(colorContext.getColor(R.color.text_selected));
				}

				// The episodes text is split on # into the array passed to SourceClickListener,
				// together with the raw episodes string, parseJson and parseApi.
				SourceClickListener listener = new SourceClickListener(this, index, ((String) sourceViewHolder.actorView.getText()).split("#"), parseJson, parseApi, episodes);
				LinearLayout layoutView = sourceViewHolder.layoutView;
				layoutView.setOnClickListener(listener);
				break;
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		// The viewType parameter is ignored and the adapter's own field chooses the layout, so one
		// adapter inflates only one row kind.
		switch (this.viewType) {
			case 0:
				// Tag and filter rows inflate with the stored context, so context must be set
				// before the first layout pass.
				view = LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false);
				final TagViewHolder tagViewHolder = new TagViewHolder(view);
				tagViewHolder.titleView = view.findViewById(R.id.tagTitle);
				tagViewHolder.cardView = view.findViewById(R.id.tagCard);
				tagViewHolder.numberView = view.findViewById(R.id.tagNumber);
				tagViewHolder.countView = view.findViewById(R.id.tagCount);
				tagViewHolder.clickArea = view.findViewById(R.id.tagClick);
				return tagViewHolder;
			case 1: {
				view = LayoutInflater.from(context).inflate(R.layout.item_year, parent, false);
				final YearViewHolder yearViewHolder = new YearViewHolder(view);
				yearViewHolder.titleView = view.findViewById(R.id.yearTitle);
				yearViewHolder.numberView = view.findViewById(R.id.yearNumber);
				yearViewHolder.countView = view.findViewById(R.id.yearCount);
				yearViewHolder.cardView = view.findViewById(R.id.yearCard);
				yearViewHolder.clickArea = view.findViewById(R.id.yearClick);
				return yearViewHolder;
			}
			default:
				// Source rows inflate with the parent's context, but binding still reads the
				// context field for colors.
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_source, parent, false);
				final SourceViewHolder sourceViewHolder = new SourceViewHolder(view);
				sourceViewHolder.titleView = view.findViewById(R.id.sourceTitle);
				sourceViewHolder.infoView = view.findViewById(R.id.sourceInfo);
				sourceViewHolder.actorView = view.findViewById(R.id.sourceActor);
				sourceViewHolder.dateView = view.findViewById(R.id.sourceDate);
				sourceViewHolder.cardView = view.findViewById(R.id.sourceCard);
				sourceViewHolder.layoutView = view.findViewById(R.id.sourceLayout);
				TextView idView = view.findViewById(R.id.sourceId);
				TextView typeView = view.findViewById(R.id.sourceType);
				return sourceViewHolder;
		}
	}
}
