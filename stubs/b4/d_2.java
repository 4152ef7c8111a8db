// Stand-in for UMP's success listeners: OnConsentInfoUpdateSuccessListener and OnConsentFormLoadSuccessListener (j).
package b4;

public interface d_2 {
    void onConsentInfoUpdateSuccess();

    void j(w3.i_2 form);
}
