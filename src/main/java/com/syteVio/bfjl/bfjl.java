package com.syteVio.bfjl;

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

/** Play records: the files of filesDir/ls, with a clear button (ActionClickListener mode 3). */
public class bfjl extends AppCompatActivity {
    public ArrayList items = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records);
        ((TextView) findViewById(R.id.records_title)).setText("播放记录");
        RecyclerView recyclerView = findViewById(R.id.records_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecordAdapter(this, items));
        findViewById(R.id.records_clear).setOnClickListener(new ActionClickListener(this, 3, recyclerView));
    }

    /** Reads the records each time the screen shows, so a change made on the player shows on return. */
    @Override
    public void onResume() {
        super.onResume();
        items.clear();
        RecordAdapter.load(this, "ls", new RecordFileFilter(0), items);
        ((RecyclerView) findViewById(R.id.records_list)).getAdapter().notifyDataSetChanged();
    }
}
