/*
 * Lets the user walk folders and pick one file, then returns its absolute path. Tapping a folder
 * moves into it and raises depth; back lowers depth and moves to the parent folder, until depth is
 * 0 and the activity closes. Every move and every filter change calls refreshList, which rebuilds
 * files and the adapter together. The list position of a tap therefore indexes files directly.
 */
package com.lorberex.sportsfan.footballfan.document;

import com.lorberex.sportsfan.footballfan.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.ui.dialog.ViewClickHandler;

/**
 * Browses folders from "path" (default: external storage) and returns the tapped file as
 * "filePath". The filter button (ViewClickHandler kind 12) opens FilterDialogFragment on
 * fileFilters; with filters set only files ending in one of them are listed.
 */
public class FilePickerActivity extends AppCompatActivity {
    public ArrayList<String> fileFilters = new ArrayList<>();
    public File currentDir;
    public final ArrayList<File> files = new ArrayList<>();
    public ListView fileList;
    public TextView pathText;
    /** How many folders below the start folder the list is; back goes up while above 0. */
    public int depth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_picker);
        fileList = findViewById(R.id.file_list);
        pathText = findViewById(R.id.path_text);
        String start = getIntent().getStringExtra("path");
        // Without a "path" extra, browsing starts at the device's external storage root.
        currentDir = start != null ? new File(start) : Environment.getExternalStorageDirectory();
        findViewById(R.id.filter_button).setOnClickListener(new ViewClickHandler(this, 12));
        fileList.setOnItemClickListener((parent, view, position, id) -> {
            File file = files.get(position);
            if (file.isDirectory()) {
                currentDir = file;
                depth++;
                refreshList();
            } else {
                setResult(RESULT_OK, new Intent().putExtra("filePath", file.getAbsolutePath()));
                finish();
            }
        });
        refreshList();
    }

    /** Lists currentDir again: folders first, then the files that pass the filters, by name. */
    public void refreshList() {
        files.clear();
        // listFiles gives null for a folder that is missing or unreadable, and the list then shows
        // empty rather than failing.
        File[] all = currentDir == null ? null : currentDir.listFiles();
        if (all != null) {
            // Folders come before files; inside each group names sort ignoring case, so "b.txt"
            // comes before "C.txt".
            Arrays.sort(all, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1)
                    : a.getName().compareToIgnoreCase(b.getName()));
            for (File file : all) {
                // Filters never hide folders, so the user can always browse into them.
                if (file.isDirectory() || matchesFilters(file)) {
                    files.add(file);
                }
            }
        }
        ArrayList<String> names = new ArrayList<>();
        for (File file : files) {
            // A trailing "/" marks folders in the visible names; files keeps the File objects in
            // the same order.
            names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        pathText.setText(currentDir == null ? "" : currentDir.getAbsolutePath());
        fileList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    /** Called after a filter was added; the list then shows only the matching files. */
    public void refreshFilters() {
        refreshList();
    }

    public boolean matchesFilters(File file) {
        // With no filters every file passes.
        if (fileFilters.isEmpty()) {
            return true;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String filter : fileFilters) {
            // Suffix test ignoring case: the filter ".PDF" keeps "report.pdf".
            if (name.endsWith(filter.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (depth > 0) {
            depth--;
            // Only the folder changes; the list is then rebuilt from the parent.
            currentDir = currentDir.getParentFile();
            refreshList();
        } else {
            super.onBackPressed();
        }
    }
}
