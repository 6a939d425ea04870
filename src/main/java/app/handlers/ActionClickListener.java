/*
 * Handles a click by running one of five actions chosen by type, each casting target to the class
 * it needs: close the multi-view screen, check and submit an activation code, invoke a callback,
 * clear the search input, or open a download link and then exit the app. A type that does not
 * match the class of target throws ClassCastException.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import dialog.SearchDialogFragment;
import dialog.SettingsDialogFragment;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import net.calmenex.tv.MultiViewActivity;
import net.calmenex.tv.SplashActivity;
import net.calmenex.tv.extra.Network;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which action runs and how target is cast.
    public final int type;
    /**
     * Cast per type: 0 MultiViewActivity, 1 SplashActivity, 2 Function0, 3 SearchDialogFragment,
     * any other value SettingsDialogFragment.
     */
    public final Object target;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                MultiViewActivity activity = (MultiViewActivity) this.target;
                activity.finish();
                break;
            }
            case 1: {
                SplashActivity activity = (SplashActivity) this.target;
                // Trimming first makes a code of only spaces count as empty, so it gets the
                // empty-code toast.
                String code = StringsKt.trim(activity.binding.activationCodeInput.getText().toString()).toString();
                if (code.length() == 0) {
                    Toast.makeText(activity, "Kode tidak boleh kosong!", Toast.LENGTH_SHORT).show();
                } else if (!new Network().isConnected()) {
                    Toast.makeText(activity, "Tidak ada koneksi internet. Sambungkan dulu lalu coba lagi.", Toast.LENGTH_LONG).show();
                } else {
                    // Disabling the button keeps further clicks from starting another request, and
                    // nothing in this method turns it back on.
                    activity.binding.activateButton.setEnabled(false);
                    activity.binding.statusText.setText("Menghubungkan ke server aktivasi...");
                    Toast.makeText(activity, "Memeriksa kode aktivasi...", Toast.LENGTH_SHORT).show();
                    // All three callbacks get the activity, and the success one also gets the
                    // trimmed code.
                    activity.requestActivation(code, new ActivationSuccessAction(activity, code), new ActivationFailedAction(activity), new ActivationErrorAction(activity));
                }
                break;
            }
            case 2: {
                ((Function0<?>) this.target).invoke();
                break;
            }
            case 3: {
                SearchDialogFragment fragment = (SearchDialogFragment) this.target;
                Editable text = fragment.binding.input.getText();
                // A null Editable is skipped; otherwise the input is emptied in place.
                if (text != null) {
                    text.clear();
                }
                break;
            }
            default: {
                SettingsDialogFragment fragment = (SettingsDialogFragment) this.target;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://downloads.example/apk/app_v3_release.apk"));
                // If startActivity throws, for example when no app can open the link, the catch
                // shows a toast and the app keeps running.
                try {
                    fragment.startActivity(intent);
                    fragment.requireActivity().finishAffinity();
                    System.exit(0);
                    throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
                } catch (Exception e) {
                    Toast.makeText(fragment.requireContext(), "Browser tidak ditemukan untuk download", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
