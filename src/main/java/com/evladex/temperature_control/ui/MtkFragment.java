/*
 * Lets the user rename the file /etc/.tp to /etc/.tpp and back again by passing shell commands to
 * RootCmd.execRootCmd, with each step gated by a confirmation dialog. A click on the set or back
 * button opens a confirm dialog. Its positive button runs a listener that issues the mv command,
 * shows a toast and then opens a second dialog offering a reboot. Modify and restore undo each
 * other, so their two mv paths must stay mirrored. The negative buttons pass a null listener, so
 * cancelling just closes the dialog and no command is sent.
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

/**
 * The fragment is the click listener for both buttons, so onClick tells them apart by view id.
 */
public class MtkFragment extends Fragment implements View.OnClickListener{
    private Button button_set, button_back;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mtk, container, false);
        init(view);
        return view;
    }

    private void init(View view)
    {
        button_set = view.findViewById(R.id.set);
        button_back = view.findViewById(R.id.back);

        button_set.setOnClickListener(this);
        button_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Any view id other than set or back falls through the switch and does nothing.
        switch (v.getId())
        {
            case R.id.set:
                showModifyDialog();
                break;

            case R.id.back:
                showRestoreDialog();
                break;
        }

    }

    private void showModifyDialog()
    {
        new AlertDialog.Builder(getActivity())
                .setMessage("是否修改温控文件，这可以在软件内恢复，完成后请重启生效")
                .setPositiveButton("干掉它", new ModifyConfirmListener())
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Called from RestoreConfirmListener, so it runs only after the user confirms the restore
     * dialog.
     */
    private void restore()
    {
        RootCmd.execRootCmd("cd /etc");
        RootCmd.execRootCmd("mv /etc/.tpp /etc/.tp");
        Toast.makeText(getActivity(), "恢复成功，重启生效", Toast.LENGTH_SHORT).show();
        // Chains into the reboot prompt, so a restore ends the same way as a modify.
        reboot();
    }

    private void reboot()
    {
        new AlertDialog.Builder(getActivity())
                .setMessage("是否立即重启使修改生效")
                .setPositiveButton("重启", new RebootListener())
                .setNegativeButton("取消", null)
                .show();
    }

    private void showRestoreDialog()
    {
        new AlertDialog.Builder(getActivity())
                .setMessage("恢复温控文件？这将把 /etc/.tpp 更换成默认的 .tp")
                .setPositiveButton("恢复", new RestoreConfirmListener())
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * This is an inner, non-static class, so it can call getActivity() and reboot() on the
     * fragment that encloses it.
     */
    class ModifyConfirmListener implements DialogInterface.OnClickListener
    {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Renaming the thermal config file out of the way; restore() moves it back
            RootCmd.execRootCmd("cd /etc");
            // Keep these names in step with restore(), which moves .tpp back to .tp.
            RootCmd.execRootCmd("mv /etc/.tp /etc/.tpp");
            Toast.makeText(getActivity(), "修改成功，重启生效", Toast.LENGTH_SHORT).show();
            reboot();
        }
    }

    class RestoreConfirmListener implements DialogInterface.OnClickListener
    {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            restore();
        }
    }

    class RebootListener implements DialogInterface.OnClickListener
    {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Reached only from the reboot dialog, which both the modify and restore paths open
            // after their mv.
            RootCmd.execRootCmd("su -c reboot");
        }
    }
}
