/*
 * Validates one injured-person entry from the incident report form and, if it passes, adds it to
 * the report's lists. The constructor only keeps references to the report and its input views.
 * Each click reads their current text and spinner selections, then checks them in a fixed order.
 * It stops with a toast at the first failure. Otherwise it appends one value to each of fifteen
 * lists on the report and confirms with an "Added" toast.
 */
package app.hse;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Objects;

import app.util2.AppHelpers;
import renlera.com.mbpl2sec4kptl.hse.PreliminaryIncidentReport;

public class AddEntryClickListener implements View.OnClickListener {
    public final PreliminaryIncidentReport report;
    public final TextInputLayout nameLayout, ageLayout, designationLayout, locationLayout;
    public final Spinner typeSpinner, yesNoSpinner, categorySpinner, causeSpinner;
    public final EditText remarksText, otherCategoryText, otherCauseText, injuredBodyPartText, medicalAidText, contractorNameText;
    public final TextView joiningDateView, incidentDateView, incidentTimeView;

    /**
     * Stores the views without reading them, so edits made after construction are seen on the next
     * click.
     */
    public AddEntryClickListener(PreliminaryIncidentReport report, TextInputLayout name, TextInputLayout age, TextInputLayout designation, TextInputLayout location, Spinner type, EditText remarks, Spinner yesNo, Spinner category, Spinner cause, EditText otherCategory, EditText otherCause, TextView joiningDateField, TextView incidentDate, TextView incidentTime, EditText contractorName, EditText injuredBodyPart, EditText medicalAid) {
        this.report = report;
        this.nameLayout = name;
        this.ageLayout = age;
        this.designationLayout = designation;
        this.locationLayout = location;
        this.typeSpinner = type;
        this.remarksText = remarks;
        this.yesNoSpinner = yesNo;
        this.categorySpinner = category;
        this.causeSpinner = cause;
        this.otherCategoryText = otherCategory;
        this.otherCauseText = otherCause;
        this.joiningDateView = joiningDateField;
        this.incidentDateView = incidentDate;
        this.incidentTimeView = incidentTime;
        this.contractorNameText = contractorName;
        this.injuredBodyPartText = injuredBodyPart;
        this.medicalAidText = medicalAid;
    }

    @Override
    public void onClick(View v) {
        // Gather all field values
        String name = AppHelpers.getTrimmedText(Objects.requireNonNull(nameLayout.getEditText()));
        String age = AppHelpers.getTrimmedText(Objects.requireNonNull(ageLayout.getEditText()));
        String designation = AppHelpers.getTrimmedText(Objects.requireNonNull(designationLayout.getEditText()));
        String location = AppHelpers.getTrimmedText(Objects.requireNonNull(locationLayout.getEditText()));
        // getSelectedItem returns null when a spinner has nothing selected, which would throw
        // here, so all four spinners need a selection before a click.
        String type = typeSpinner.getSelectedItem().toString();
        String remarks = AppHelpers.getTrimmedText(remarksText);
        String yesNo = yesNoSpinner.getSelectedItem().toString();
        String category = categorySpinner.getSelectedItem().toString();
        String cause = causeSpinner.getSelectedItem().toString();
        // The two "Other" texts and the three date and time views are read raw, without trimming,
        // so a value of only spaces does not count as empty below.
        String otherCategory = otherCategoryText.getText().toString();
        String otherCause = otherCauseText.getText().toString();
        String joiningDate = joiningDateView.getText().toString();
        String incidentDate = incidentDateView.getText().toString();
        String incidentTime = incidentTimeView.getText().toString();
        String contractorName = AppHelpers.getTrimmedText(contractorNameText);
        String injuredBodyPart = AppHelpers.getTrimmedText(injuredBodyPartText);
        String medicalAid = AppHelpers.getTrimmedText(medicalAidText);

        // Basic validation
        if (name.equals("")) {
            PreliminaryIncidentReport.showToastFor(report, "Enter Name");
            return;
        }
        if (age.equals("")) {
            PreliminaryIncidentReport.showToastFor(report, "Enter Age");
            return;
        }
        if (designation.equals("")) {
            PreliminaryIncidentReport.showToastFor(report, "Enter Designation");
            return;
        }
        if (joiningDate.equals("")) {
            PreliminaryIncidentReport.showToastFor(report, "Enter Joining Date");
            return;
        }
        // The contractor name is required only when the yes/no spinner reads exactly "Yes"; any
        // other selection lets an empty name through.
        if (yesNo.equals("Yes") && contractorName.equals("")) {
            PreliminaryIncidentReport.showToastFor(report, "Enter Contractor Name");
            return;
        }
        // Category validation
        if (category.equals("Other")) {
            if (otherCategory.equals("")) {
                PreliminaryIncidentReport.showToastFor(report, "Enter Incident Category Type");
                return;
            }
            category = otherCategory;
        }
        // "Type of Incident" is taken as the spinner's prompt, meaning no real category was
        // picked.
        if (category.equals("Type of Incident")) {
            PreliminaryIncidentReport.showToastFor(report, "Enter Incident Category Type");
            return;
        }
        // Cause validation
        if (cause.equals("Cause of Incident")) {
            PreliminaryIncidentReport.showToastFor(report, "Enter Incident Cause");
            return;
        }
        if (cause.equals("Other")) {
            if (otherCause.equals("")) {
                PreliminaryIncidentReport.showToastFor(report, "Enter Incident Cause");
                return;
            }
            cause = otherCause;
        }
        // Add to lists
        report.names.add(name);
        report.ages.add(age);
        report.genders.add(type);
        report.designations.add(designation);
        report.joiningDates.add(joiningDate);
        report.subContractorFlags.add(yesNo);
        report.subContractorNames.add(contractorName);
        report.incidentCategories.add(category);
        report.incidentCauses.add(cause);
        report.incidentTypes.add(remarks);
        report.incidentLocations.add(location);
        report.incidentDates.add(incidentDate);
        report.incidentTimes.add(incidentTime);
        report.injuredBodyParts.add(injuredBodyPart);
        report.referredMedicalAids.add(medicalAid);
        report.showToast("Added");
    }
}
