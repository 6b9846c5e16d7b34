/*
 * Form that sends a child inquiry to one institute, which is taken from the "data_institute"
 * argument. After the views are bound, the gender spinner gets a fixed list and the disability
 * spinner gets the stored DisabilityType names. Tapping the button disables it, and validateInputs
 * fills studentSend and builds dataSend only if every field passes and an institute is set.
 * submitInquiry then posts dataSend, keeps a local copy once the server accepts it, and finishes
 * the activity. Every path that stops short of a successful post re-enables the button.
 */
package com.pk.gov.pitb.specialeducationdepartment.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orm.SugarRecord;
import com.pk.gov.pitb.specialeducationdepartment.BaseFragment;
import com.pk.gov.pitb.specialeducationdepartment.Keys;
import com.pk.gov.pitb.specialeducationdepartment.R;
import com.pk.gov.pitb.specialeducationdepartment.model.DisabilityType;
import com.pk.gov.pitb.specialeducationdepartment.model.Institute;
import com.pk.gov.pitb.specialeducationdepartment.network.ApiClient;
import com.pk.gov.pitb.specialeducationdepartment.response.ServerResponse;
import com.pk.gov.pitb.specialeducationdepartment.send.DataSend;
import com.pk.gov.pitb.specialeducationdepartment.send.StudentSend;

import java.util.ArrayList;
import java.util.List;

import network.ResponseCallback;
import network.ResponseListener;

import helpers.CnicTextWatcher;
import helpers.ConnectionUtils;
import helpers.DialogUtils;

import retrofit2.Call;

import toast.ToastHelper;

public class InquiryFragment extends BaseFragment {

    private EditText cnicField;
    private EditText nameField;
    private EditText ageField;
    private EditText messageField;
    private EditText numberField;
    private Spinner disabilitySpinner;
    private Spinner genderSpinner;
    private ArrayAdapter genderAdapter;
    private ArrayAdapter disabilityAdapter;
    /**
     * One instance is reused across attempts, and each validation pass overwrites its fields. It
     * is saved locally only after the server reports success.
     */
    private StudentSend studentSend = new StudentSend();
    private Institute institute;
    private Button inquiryButton;
    private ProgressDialog progressDialog;
    /**
     * Stays null until a validation pass succeeds with an institute; a new one is built on each
     * such pass.
     */
    private DataSend dataSend;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments, institute stays null, and validateInputs then always returns false.
        if (getArguments()!=null){
            institute = (Institute) getArguments().getSerializable("data_institute");
        }
        View view = inflater.inflate(R.layout.fragment_inquiry, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        bindViews(view);
        setupSpinners();
        setupClickListener();
    }

    private void setupClickListener() {
        inquiryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled before validation so repeated taps cannot start a second request while
                // one is being checked or is in flight.
                inquiryButton.setEnabled(false);
                if (validateInputs()) {
                    if (ConnectionUtils.isOnline(getContext())) {
                        submitInquiry();
                    } else {
                        inquiryButton.setEnabled(true);
                        ToastHelper.showError(getContext(), getResources().getString(R.string.internet_not_available_try_again)).show();
                    }
                } else {
                    inquiryButton.setEnabled(true);
                }
            }
        });
    }

    private void setupSpinners() {
        List<String> listGender = new ArrayList<String>();
        listGender.add("Male");
        listGender.add("Female");
        listGender.add("Trans Gender");
        // These texts are sent as the child's gender, taken from whichever item is selected.
        genderAdapter = new ArrayAdapter(getActivity(), R.layout.support_simple_spinner_dropdown_item, listGender);
        genderSpinner.setAdapter(genderAdapter);

        List<String> listDisability = new ArrayList<>();
        // The names come from the DisabilityType rows saved by the splash sync, in the order the
        // database returns them.
        for (DisabilityType disabilityType : SugarRecord.listAll(DisabilityType.class)) {
            listDisability.add(disabilityType.getDisabilityType());
        }
        genderAdapter = new ArrayAdapter(getActivity(), R.layout.support_simple_spinner_dropdown_item, listGender);
        genderSpinner.setAdapter(genderAdapter);

        disabilityAdapter = new ArrayAdapter(getActivity(), R.layout.support_simple_spinner_dropdown_item, listDisability);
        disabilitySpinner.setAdapter(disabilityAdapter);
    }

    private void bindViews(View view) {
        disabilitySpinner = view.findViewById(R.id.spinner_disability);
        genderSpinner = view.findViewById(R.id.spinner_gender);
        inquiryButton = view.findViewById(R.id.btn_inquiry);
        numberField = view.findViewById(R.id.et_number);
        messageField = view.findViewById(R.id.et_message);
        ageField = view.findViewById(R.id.et_age);
        nameField = view.findViewById(R.id.et_name);
        cnicField = view.findViewById(R.id.et_cnic);
        // Attached to the CNIC field, whose trimmed text validateInputs requires to be exactly 15
        // characters long.
        cnicField.addTextChangedListener(new CnicTextWatcher(cnicField));

    }

    private void submitInquiry() {
        try {
            // The dialog cannot be cancelled, so the form stays blocked until one of the callbacks
            // dismisses it.
            progressDialog = ProgressDialog.show(getActivity(), "",
                    "Submitting Details...", true);
            progressDialog.setCancelable(false);
            ApiClient
                    client = new ApiClient();
            // The answer may come after a rotation has detached this fragment, so the callbacks
            // use the activity that sent the inquiry.
            final Activity activity = getActivity();
            Call<ServerResponse> response = client.getService()
                    .postStudentRequest(DialogUtils.inputTypeParams(), Keys.getUrlValue() + "api/save_child", dataSend);
            response.enqueue(new ResponseCallback<>(new ResponseListener() {
                @Override
                public void onSuccess(ServerResponse response) {
                    inquiryButton.setEnabled(true);
                    progressDialog.dismiss();
                    // On success, the inquiry is kept locally and the hosting activity closes. On
                    // a rejection, the message is shown and the already re-enabled button allows
                    // another try.
                    if (response.getStatus()) {
                        studentSend.save();
                        ToastHelper.showSuccess(activity, response.getMessage()).show();
                        activity.finish();
                    } else {
                        ToastHelper.showError(activity, response.getMessage()).show();
                    }
                }

                @Override
                public void onFailure(ServerResponse response) {
                    ToastHelper.showServerError(activity, response.getMessage())
                            .show();
                    inquiryButton.setEnabled(true);
                    progressDialog.dismiss();
                }
            }, 10000, getContext()));
        } catch (Exception e) {
            // If building or queueing the request throws, the form is unblocked so the user can
            // try again.
            progressDialog.dismiss();
            inquiryButton.setEnabled(true);
            e.printStackTrace();
        }
    }


    /**
     * Checks run in a fixed order: name, CNIC, mobile number, age, message. The first failure
     * shows a toast and returns false. Each field that passes is copied into studentSend as the
     * checks go, so a failed pass still leaves the earlier fields updated.
     */
    private boolean validateInputs() {
        if (nameField.getText().toString().trim().length() == 0) {
            ToastHelper.showError(getContext(), "Please enter valid name!!!").show();
            return false;
        }else {
            studentSend.setGuardianName(nameField.getText().toString().trim());
        }
        // Only a trimmed length of exactly 15 passes; the zero-length test is already covered by
        // the length check.
        if (cnicField.getText().toString().trim().length() == 0 || cnicField.getText().toString().trim().length() != 15) {
            ToastHelper.showError(getContext(), "Please enter valid CNIC number!!!").show();
            return false;
        }else {
            studentSend.setGuardianCnic(cnicField.getText().toString().trim());
        }

        // Only the trimmed length is checked here: any 11 characters pass.
        if (numberField.getText().toString().trim().length() == 0 || numberField.getText().toString().trim().length() != 11) {
            ToastHelper.showError(getContext(), "Please enter valid mobile number!!!").show();
            return false;
        }else {
            studentSend.setGuardianContactNumber(numberField.getText().toString().trim());
        }

        // The trimmed age must be whole digits, at most nine so that it fits an int.
        if (!ageField.getText().toString().trim().matches("[0-9]{1,9}")) {
            ToastHelper.showError(getContext(), "Please enter valid child age!!!").show();
            return false;
        } else if (Integer.valueOf(ageField.getText().toString().trim()) < 1) {
            ToastHelper.showError(getContext(), "Child age must be greater than 0 year old!!!").show();
            return false;
        } else {
            studentSend.setChildAge(ageField.getText().toString().trim());
        }

        if (messageField.getText().toString().trim().length() == 0) {
            ToastHelper.showError(getContext(), "Please enter valid message!!!").show();
            return false;
        } else {
            studentSend.setMessage(messageField.getText().toString().trim());
            // The time stamp and the spinner choices are set only once every text field has
            // passed.
            studentSend.setDateTime(DialogUtils.getDateTime());
            studentSend.setChildGender(genderSpinner.getSelectedItem().toString());
            studentSend.setChildDisability(disabilitySpinner.getSelectedItem().toString());
            // With no institute, the method falls through to return false without a toast, and the
            // click handler re-enables the button.
            if (institute != null) {
                studentSend.setInstituteId(institute.getInstituteId());
                studentSend.setInstitutionNo(institute.getInstitutionNo());
                studentSend.setInstitutionName(institute.getInstitutionName());
                dataSend = new DataSend();
                dataSend.setData(studentSend);
                dataSend.setAppData(DialogUtils.buildAppData());
                return true;
            }
        }
        return false;
    }
}
