/*
 * Offers two actions on /etc/thermal-engine-8992.conf by passing shell commands to
 * RootCmd.execRootCmd: copying the file to /sdcard as a backup, and deleting it after a
 * confirmation dialog. The copy runs at once on click, with no dialog, while the delete goes
 * through DeleteConfirmListener. The dialog text advises backing up first, but the code does not
 * enforce that order.
 */
package com.evladex.temperature_control.ui;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.evladex.temperature_control.R;
import com.evladex.temperature_control.RootCmd;

public class SnapdragonFragment extends Fragment implements View.OnClickListener{

    /**
     * del opens the delete confirmation, while copy backs the file up immediately.
     */
    private Button del, copy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_snapdragon, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view)
    {
        del  = view.findViewById(R.id.del);
        copy = view.findViewById(R.id.copy);

        del.setOnClickListener(this);
        copy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.del:
                del_snapdragon();
                break;

            case R.id.copy:
                copy_snapdragon();
                break;
        }
    }

    private void del_snapdragon()
    {
        new AlertDialog.Builder(getActivity())
                .setMessage("是否要删除 /etc/thermal-engine-8992.conf , 强烈建议先备份，删除后请重启")
                .setPositiveButton("删除", new DeleteConfirmListener())
                .setNegativeButton("取消", null)
                .show();
    }

    private void copy_snapdragon()
    {
        // Runs without confirmation, and by default cp overwrites any file of the same name
        // already in /sdcard.
        RootCmd.execRootCmd("cp /etc/thermal-engine-8992.conf /sdcard");
        Toast.makeText(getActivity(), "已备份到：\n\n/sdcard/thermal-engine-8992.conf", Toast.LENGTH_LONG)
                .show();
    }

    /**
     * An inner class, so it shares the fragment's context; unlike the Mtk flow it shows no toast
     * and offers no reboot.
     */
    class DeleteConfirmListener implements DialogInterface.OnClickListener
    {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Removes the same path that copy_snapdragon backs up; this screen has no restore
            // action, so getting the file back relies on that /sdcard copy.
            RootCmd.execRootCmd("rm -rf /etc/thermal-engine-8992.conf");
            RootCmd.execRootCmd("clear");
        }
    }
}
