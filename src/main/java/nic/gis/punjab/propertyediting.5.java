package nic.gis.punjab;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/*
 * Validation of the property form: checking required fields, showing error
 * messages, and scrolling the screen to the field that has a problem.
 */
public class propertyediting extends AppCompatActivity {
    Spinner disposalsource, totalnoOfProperties, totalNoOfFloors;
    Spinner pt_spinner, propertyuse_spinner, occupancy, license_status;
    Spinner ws_spinner, sewage_connection_spinner, towerlocation;
    Spinner construction_et, electric_meter_spinner, waterSource;
    EditText plotArea, gst_account_no, fireCess, businessIndustryType, firmShop, firmShopOwner,
            ward, water_meter_no, sewage_no, parcel_et, plotarea_et, sector_edt, subSector_edt, owner_et, mobile_et, pincode, address,
            constructionyear, buildingage, licensenumber, planSanction, certificateNo, em_et, property_id;

 //-------------------------------------------------------EditText Validation---------------------------------------------------------------------------
    private boolean checkAllFields() {


            // Shorter check of six fields. Every text field is trimmed, so whitespace-only input
            // fails. Every failure shows a Toast and calls hideDialog() before returning false.
            if (pt_spinner.getSelectedItem().toString().equals("Select Property Type")) {
                Toast.makeText(this, "Please select Property Type.", Toast.LENGTH_LONG).show();
                hideDialog();
                return false;
            }
            if (TextUtils.isEmpty(sector_edt.getText().toString().trim())) {
                Toast.makeText(this, "Please fill the value of Sector.", Toast.LENGTH_LONG).show();
                hideDialog();
                return false;
            }
            if (TextUtils.isEmpty(subSector_edt.getText().toString().trim())) {
                Toast.makeText(this, "Please fill the value Sub-Sector.", Toast.LENGTH_LONG).show();
                hideDialog();
                return false;
            }
            if (propertyuse_spinner.getSelectedItem().toString().equals("Select Property Use")) {
                Toast.makeText(this, "Please fill the value of Property Use", Toast.LENGTH_LONG).show();
                hideDialog();
                return false;
            }
            if (TextUtils.isEmpty(ward.getText().toString().trim())) {
                Toast.makeText(this, "Please fill the value of Ward Number", Toast.LENGTH_LONG).show();
                hideDialog();
                return false;
            }
            if (TextUtils.isEmpty(parcel_et.getText().toString().trim())) {
                Toast.makeText(this, "Please fill Parcel Number", Toast.LENGTH_LONG).show();
                hideDialog();
                return false;
            }
        return true;
    }

    /**
     * Scrolls so the field's top edge lines up with the top of scrollView_editing, then focuses it
     * and asks for the keyboard.
     */
    private void scrollToField(final View field) {
        final ScrollView scrollView = findViewById(R.id.scrollView_editing);
        // Posted so the positions are read after any pending layout pass, when on-screen
        // coordinates are current.
        scrollView.post(() -> {
            // Calculate the y position of the field relative to the ScrollView
            int[] scrollViewLocation = new int[2];
            scrollView.getLocationOnScreen(scrollViewLocation);

            int[] fieldLocation = new int[2];
            field.getLocationOnScreen(fieldLocation);

            // The screen offset between the field and the ScrollView, plus the current scroll,
            // gives the field's offset inside the scrolled content. Example: the ScrollView is at
            // screen y 200, the field is at screen y 950 and scrollY is 300, so y = 950 - 200 +
            // 300 = 1050.
            int y = fieldLocation[1] - scrollViewLocation[1] + scrollView.getScrollY();

            // Scroll to the field
            scrollView.smoothScrollTo(0, y);

            // Request focus and show keyboard
            field.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT is only a request, and the system may decline to open the keyboard.
            // The null check skips it when the service is unavailable.
            if (imm != null) imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
        });
    }
    /**
     * Checks the full form in a fixed order and stops at the first failure, so the user sees one
     * problem at a time and the field order here sets which error appears first. Empty text boxes
     * get an inline error and a scroll to the box. Unselected spinners get a Toast and
     * hideDialog() instead, with no scrolling. Returns true only when every rule passes.
     */
    private boolean mandetoryfields() {

       // Property ID is not trimmed: only empty text or exactly one space is rejected here, while
       // the trimmed checks below also reject any run of spaces.
       if(property_id.getText().toString().isEmpty()||property_id.getText().toString().equals(" ")){
           property_id.setError("Please enter Property ID");
           scrollToField(property_id);
           return false;
       }
        else if(parcel_et.getText().toString().trim().isEmpty()||parcel_et.getText().toString().equals(" ")){
            parcel_et.setError("Please enter Parcel Number");
            scrollToField(parcel_et);
            return false;
        }
        else if(pt_spinner.getSelectedItem().toString().equals("Select Property Type")||pt_spinner.getSelectedItem().toString().isEmpty()||pt_spinner.getSelectedItem().toString().equals(" ")){
            Toast.makeText(propertyediting.this, "Please select Property Type", Toast.LENGTH_LONG).show();
            hideDialog();
            return false;
        }
        else if(propertyuse_spinner.getSelectedItem().toString().equals("Select Property Use")||propertyuse_spinner.getSelectedItem().toString().isEmpty()||propertyuse_spinner.getSelectedItem().toString().equals(" ")){
            Toast.makeText(propertyediting.this, "Please select Property Use", Toast.LENGTH_LONG).show();
            hideDialog();
            return false;
        }
        else if(plotarea_et.getText().toString().trim().isEmpty()||plotarea_et.getText().toString().equals(" ")){
            plotarea_et.setError("Please enter Plot Area");
            scrollToField(plotarea_et);
            return false;
        }

        else if(sector_edt.getText().toString().isEmpty()||sector_edt.getText().toString().equals(" ")){
            sector_edt.setError("Please Enter Sector");
            scrollToField(sector_edt);
            return false;
        }
        else if(subSector_edt.getText().toString().isEmpty()||subSector_edt.getText().toString().equals(" ")){
            subSector_edt.setError("Please Enter Sub-Sector");
            scrollToField(subSector_edt);
            return false;
        }
        else if(owner_et.getText().toString().trim().isEmpty()||owner_et.getText().toString().equals(" ")){
            owner_et.setError("Please enter Owner Name");
            scrollToField(owner_et);
            return false;
        } else if(mobile_et.getText().toString().trim().isEmpty()||mobile_et.getText().toString().equals(" ")){
            mobile_et.setError("Please enter Mobile Number");
            scrollToField(mobile_et);
            return false;
        }else if(occupancy.getSelectedItem().toString().equals("Select Occupancy")||occupancy.getSelectedItem().toString().isEmpty()||occupancy.getSelectedItem().toString().equals(" ")){
            Toast.makeText(propertyediting.this, "Please select Occupancy", Toast.LENGTH_LONG).show();
            hideDialog();
            return false;
        }else if(address.getText().toString().isEmpty()||address.getText().toString().equals(" ")){
            address.setError("Please Enter Address");
            scrollToField(address);
            return false;
        }
        else if(towerlocation.getSelectedItem().toString().equals("Select Yes/No")||towerlocation.getSelectedItem().toString().isEmpty()||towerlocation.getSelectedItem().toString().equals(" ")){
            Toast.makeText(propertyediting.this, "Please select Tower Location", Toast.LENGTH_LONG).show();
            hideDialog();
            return false;
        }
        else if(pincode.getText().toString().isEmpty()||pincode.getText().toString().equals(" ")){
            pincode.setError("Please Enter Pin code");
            scrollToField(pincode);
            return false;
        }else if(waterSource.getSelectedItem().toString().equals("Select Water Source")||waterSource.getSelectedItem().toString().isEmpty()||waterSource.getSelectedItem().toString().equals(" ")){
            Toast.makeText(propertyediting.this, "Please select Water Source", Toast.LENGTH_LONG).show();
            hideDialog();
            return false;
        }
        else if(ws_spinner.getSelectedItem().toString().equals("Select Yes/No")||ws_spinner.getSelectedItem().toString().equals("Select Water Supply Connection")||ws_spinner.getSelectedItem().toString().isEmpty()||ws_spinner.getSelectedItem().toString().equals(" ")){
            Toast.makeText(propertyediting.this, "Please Select if Water Supply Connection is present", Toast.LENGTH_LONG).show();
            hideDialog();
            return false;
        }
        else if(ws_spinner.getSelectedItem().toString().equals("Yes") && (water_meter_no.getText().toString().isEmpty()||water_meter_no.getText().toString().equals(" "))){
            water_meter_no.setError("Please Enter Water Supply Connection No");
            scrollToField(water_meter_no);
            return false;
        }
        else if(sewage_connection_spinner.getSelectedItem().toString().equals("Select Yes/No")||sewage_connection_spinner.getSelectedItem().toString().isEmpty()||sewage_connection_spinner.getSelectedItem().toString().equals(" ")){
            Toast.makeText(propertyediting.this, "Please Select if Sewerage Connection is present", Toast.LENGTH_LONG).show();
            hideDialog();
            return false;
        }
        else if(sewage_connection_spinner.getSelectedItem().toString().equals("Yes") && (sewage_no.getText().toString().isEmpty()||sewage_no.getText().toString().equals(" "))){
            sewage_no.setError("Please Enter Sewerage Connection No");
            scrollToField(sewage_no);
            return false;
        }
        else if(electric_meter_spinner.getSelectedItem().toString().equals("Select Yes/No")||electric_meter_spinner.getSelectedItem().toString().isEmpty()||electric_meter_spinner.getSelectedItem().toString().equals(" ")){
            Toast.makeText(propertyediting.this, "Please Select if Electric Meter Connection is present", Toast.LENGTH_LONG).show();
            hideDialog();
            return false;
        }
        else if(electric_meter_spinner.getSelectedItem().toString().equals("Yes") && (em_et.getText().toString().isEmpty()||em_et.getText().toString().equals(" "))){
            em_et.setError("Please Enter Electric Meter Connection No");
            scrollToField(em_et);
            return false;
        }
        else if(totalNoOfFloors.getSelectedItem().toString().equals("Select Total Floors")||totalNoOfFloors.getSelectedItem().toString().isEmpty()||totalNoOfFloors.getSelectedItem().toString().equals(" ")){
            Toast.makeText(propertyediting.this, "Please select Total Floors", Toast.LENGTH_LONG).show();
            hideDialog();
            return false;
        }
        else if(construction_et.getSelectedItem().toString().equals("Select Construction Type")||construction_et.getSelectedItem().toString().isEmpty()||construction_et.getSelectedItem().toString().equals(" ")){
            Toast.makeText(propertyediting.this, "Please select Construction Type.", Toast.LENGTH_LONG).show();
            hideDialog();
            return false;
        }
        else if(constructionyear.getText().toString().isEmpty()||constructionyear.getText().toString().equals(" ")){
            constructionyear.setError("Please Enter Construction Year");
            scrollToField(constructionyear);
            return false;
        }
        else if(buildingage.getText().toString().isEmpty()||buildingage.getText().toString().equals(" ")){
            buildingage.setError("Please Enter Building Age");
            scrollToField(buildingage);
            return false;
        }
        else if(plotArea.getText().toString().isEmpty()||plotArea.getText().toString().equals(" ")){
            plotArea.setError("Please Enter Ground Floor Covered Area");
            scrollToField(plotArea);
            return false;
        }
        else if(totalnoOfProperties.getSelectedItem().toString().equals("Select Total Properties")||totalnoOfProperties.getSelectedItem().toString().isEmpty()||totalnoOfProperties.getSelectedItem().toString().equals(" ")){
            Toast.makeText(propertyediting.this, "Please select Total Properties", Toast.LENGTH_LONG).show();
            hideDialog();
            return false;
        }
        else if(disposalsource.getSelectedItem().toString().equals("Select Disposal Source")||disposalsource.getSelectedItem().toString().isEmpty()||disposalsource.getSelectedItem().toString().equals(" ")){
            Toast.makeText(propertyediting.this, "Please select Disposal Source", Toast.LENGTH_LONG).show();
            hideDialog();
            return false;
        }
        else if(pt_spinner.getSelectedItem().equals("Commercial")||pt_spinner.getSelectedItem().equals("Industrial")||pt_spinner.getSelectedItem().equals("Institutional")||pt_spinner.getSelectedItem().equals("Firm")){
            // The business, firm and owner fields are required for Commercial only. If they are
            // filled, control falls through to the licence checks.
            if(pt_spinner.getSelectedItem().equals("Commercial")){
                if(businessIndustryType.getText().toString().isEmpty()||businessIndustryType.getText().toString().equals(" ")){
                    businessIndustryType.setError("Please enter Business Industry Type");
                    scrollToField(businessIndustryType);
                    return false;
                }
                else if(firmShop.getText().toString().isEmpty()||firmShop.getText().toString().equals(" ")){
                    firmShop.setError("Please enter Firm Shop Details");
                    // scrollToField() also requests focus, after layout, so this earlier call only
                    // moves focus sooner.
                    firmShop.requestFocus();
                    scrollToField(firmShop);
                    return false;
                }
                else if(firmShopOwner.getText().toString().isEmpty()||firmShopOwner.getText().toString().equals(" ")){
                    firmShopOwner.setError("Please enter Firm Shop Owner Details");
                    scrollToField(firmShopOwner);
                    return false;
                }

            }

            // Licence status is required for all four non-residential types, not only Commercial.
            if(license_status.getSelectedItem().toString().equals("Select Yes/No")||license_status.getSelectedItem().toString().isEmpty()||license_status.getSelectedItem().toString().equals(" ")){
                Toast.makeText(propertyediting.this, "Please Select License Status", Toast.LENGTH_LONG).show();
                hideDialog();
                return false;
            }
            else if(license_status.getSelectedItem().toString().equals("Yes") && (licensenumber.getText().toString().isEmpty()||licensenumber.getText().toString().equals(" "))){
                licensenumber.setError("Please enter License No");
                scrollToField(licensenumber);
                return false;
            }
        }
        // This is a separate if, not part of the chain above. It runs for every property type once
        // nothing earlier has returned false.
        if(planSanction.getText().toString().isEmpty()||planSanction.getText().toString().equals(" ")){
            planSanction.setError("Please enter Building Plan Sanction No");
            scrollToField(planSanction);
            return false;
        }
        else if(certificateNo.getText().toString().isEmpty()||certificateNo.getText().toString().equals(" ")){
            certificateNo.setError("Please enter Plot Certificate No");
            scrollToField(certificateNo);
            return false;
        }
        else if(pt_spinner.getSelectedItem().equals("Commercial")||pt_spinner.getSelectedItem().equals("Industrial")||pt_spinner.getSelectedItem().equals("Institutional")||pt_spinner.getSelectedItem().equals("Firm")){
            if(pt_spinner.getSelectedItem().equals("Commercial")){
                if(fireCess.getText().toString().isEmpty()||fireCess.getText().toString().equals(" ")){
                    fireCess.setError("Please enter Fire Cess details");
                    scrollToField(fireCess);
                    return false;
                }
            }
            if(gst_account_no.getText().toString().isEmpty()||gst_account_no.getText().toString().equals(" ")){
                gst_account_no.setError("Please enter GST Account No");
                scrollToField(gst_account_no);
                return false;
            }
        }
        // Every type-dependent field is either filled or not needed for the chosen property type.
        return true;

    }


}
