package com.syteVio.like;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActionClickListener;

import com.syteVio.app.R;

import files.RecordFileFilter;

import player.RecordAdapter;

import java.util.ArrayList;

/** Favourites: the files of filesDir/like, with a clear button (ActionClickListener mode 5). */
public class like extends AppCompatActivity {
    public ArrayList items = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records);
        ((TextView) findViewById(R.id.records_title)).setText("我的收藏");
        RecyclerView recyclerView = findViewById(R.id.records_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecordAdapter(this, items));
        findViewById(R.id.records_clear).setOnClickListener(new ActionClickListener(this, 5, recyclerView));
    }

    /** Reads the records each time the screen shows, so a change made on the player shows on return. */
    @Override
    public void onResume() {
        super.onResume();
        items.clear();
        RecordAdapter.load(this, "like", new RecordFileFilter(2), items);
        ((RecyclerView) findViewById(R.id.records_list)).getAdapter().notifyDataSetChanged();
    }
}
