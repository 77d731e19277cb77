/*
 * Shows a dialog with subject and message fields and sends them to the server as a question,
 * together with the email and name held in the activity-scoped ItemViewModel. The OK button runs
 * validateText, then SoruSorReg, then delete, so the fields are cleared as soon as the request is
 * queued, before any answer arrives. Depending on its tf flag, the server reply appears either as
 * an alert that cannot be dismissed by tapping outside or as a long toast. The view is inflated
 * once and kept in a field, so definations runs only on the first onCreateView.
 */
package com.melravo.bettingtips.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.melravo.bettingtips.R;
import com.melravo.bettingtips.model.AskModel;
import com.melravo.bettingtips.restapi.ManagerAll;
import com.melravo.bettingtips.utils.DialogHelper;
import com.melravo.bettingtips.viewmodel.ItemViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsFragment extends DialogFragment {


    private View view;

    private ItemViewModel viewModel;

    // xml den tanimlama
    private EditText txtSubject, txtMessage;
    private Button btnOK, btnCancel;


    private void definations() {
        // Scoping the ViewModel to the activity gives this dialog the same instance that other
        // fragments of that activity get, so the email and name set elsewhere are read here.
        viewModel = new ViewModelProvider(requireActivity()).get(ItemViewModel.class);

        txtSubject = view.findViewById(R.id.txtSubject);
        txtMessage = view.findViewById(R.id.txtMessage);

        btnOK = view.findViewById(R.id.btnOK);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateText()) {
                    return;
                }


                // getValue returns whatever each LiveData currently holds, which is null if
                // nothing has set it yet; the value is passed on unchanged.
                String email = viewModel.getEmail().getValue();
                String adsoyad = viewModel.getName().getValue();
                String konu = txtSubject.getEditableText().toString();
                String mes = txtMessage.getEditableText().toString();
                String isActive = "1";


                SoruSorReg(email, adsoyad, konu, mes, isActive);

                // Clearing happens straight after the request is queued, so the typed text is gone
                // from the form whatever the request's outcome.
                delete();


            }
        });

        btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void delete() {

        txtSubject.setText("");
        txtMessage.setText("");


    }


    /**
     * The subject is checked first and the method returns on the first failure, so only one error
     * shows at a time. Whitespace-only text counts as empty: a subject of "   " fails with the
     * subject error even when the message is filled.
     */
    private boolean validateText() {
        String subject = txtSubject.getText().toString().trim();
        String message = txtMessage.getText().toString().trim();

        if (subject.isEmpty()) {
            txtSubject.setError(getContext().getString(R.string.Subject_cant_be_empty));
            return false;
        }
        if (message.isEmpty()) {
            txtMessage.setError(getContext().getString(R.string.Message_cant_be_empty));
            return false;
        }


        // Both errors are cleared only once both fields pass, which removes markers left by an
        // earlier failed attempt.
        txtSubject.setError(null);
        txtMessage.setError(null);


        return true;
    }


    public void SoruSorReg(String email, String addsoyad, String konu, String mesaj, String isactive) {

        // The request runs asynchronously, and its callbacks may arrive after the dialog is
        // detached. Any exception inside them, such as getString failing without an attached
        // context, is caught and ignored.
        ManagerAll.getInstance().soruSor(email, addsoyad, konu, mesaj, isactive).enqueue(new Callback<AskModel>() {
            @Override
            public void onResponse(Call<AskModel> call, Response<AskModel> response) {
                try {
                    // A null body, as Retrofit returns for a non-success HTTP status, shows
                    // nothing.
                    if (response.body() != null) {
                        if (response.body().isTf()) {
                            String text = response.body().getText();
                            AlertDialog.Builder builder = DialogHelper.alertBuilder(getContext());
                            builder.setMessage(text);
                            // Because the alert is not cancelable, only its OK button closes it.
                            builder.setCancelable(false);
                            builder.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
                            builder.show();
                        } else {
                            Toast.makeText(getContext(), response.body().getText(), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<AskModel> call, Throwable t) {
                try {
                    Toast.makeText(getContext(), getString(R.string.internet_error), Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The cached view keeps definations from wiring listeners and fetching the ViewModel a
        // second time.
        if (view == null) {

            view = inflater.inflate(R.layout.fragment_contact_us, container, false);
            definations();

        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
