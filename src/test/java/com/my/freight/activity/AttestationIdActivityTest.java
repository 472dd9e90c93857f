/*
 * Robolectric tests that drive the attestation screen's pages: the ID card, the licence and the
 * bank-card tab. Each test opens the screen, finds a page's view through its fragment class, and
 * fills it with the photo, typing and date helpers inherited from the support class. It then taps
 * the submit button and waits for the loading dialog to close. Each test then checks some of the
 * following: the dialog or toast, the event codes the support class recorded, the parameters of
 * the last save request to the backend, and the user data the backend reports back over HTTP.
 */
package com.my.freight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.my.freight.R;
import com.my.freight.fragment.attestation.BankCardFragment;
import com.my.freight.fragment.attestation.JiaShiAttestationFragment;
import com.my.freight.fragment.attestation.ShenFenAttestationFragment;

import common.EventMessage;

import http.utils.Constant;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util2.LatestToast;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import view.tableview.TitleRowEditText;

/**
 * The ID card, then the driving licence and qualification certificate; the bank-card
 * tab beside them.
 */
@RunWith(RobolectricTestRunner.class)
public class AttestationIdActivityTest extends AttestationTestSupport {
    /**
     * Starts the screen through its own static start method, handed to the inherited launch helper
     * as the way to open it.
     */
    private static AttestationIdActivity openScreen() {
        return launch(AttestationIdActivity.class, AttestationIdActivity::start);
    }

    /**
     * Takes the first fragment in the activity's fragment manager that is an instance of the given
     * class, subclasses included. If none matches, it fails the test with an AssertionError naming
     * the class, so a test never goes on with a missing page.
     */
    private static View page(AttestationIdActivity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError(type.getSimpleName());
    }

    /**
     * Reads the value text of a TitleRowEditText row; an id that points at another kind of view
     * fails with a ClassCastException.
     */
    private static String value(View page, int row) {
        return ((TitleRowEditText) page.findViewById(row)).getValueView().getText().toString();
    }

    /**
     * Fills every text and date field of the ID card form but not the photos, which callers add
     * first. Months passed to pickDate are zero-based like DatePicker's, so month 0 with 2035 and
     * day 1 is sent as "2035-01-01", which the first test asserts.
     */
    private static void fillIdCard(View idCard) {
        type((TitleRowEditText) idCard.findViewById(R.id.tv_name_attestation), "张三");
        type((TitleRowEditText) idCard.findViewById(R.id.tv_idnumber_attestation), "11010119900101123X");
        type((TitleRowEditText) idCard.findViewById(R.id.tv_address_attestation), "北京市东城区");
        pickDate((TextView) idCard.findViewById(R.id.tv_time_from), 2015, 0, 1);
        pickDate((TextView) idCard.findViewById(R.id.time_to), 2035, 0, 1);
    }

    @Test
    public void verifiesTheIdCardThenOpensTheLicenceTab() throws Exception {
        AttestationIdActivity screen = openScreen();
        View idCard = page(screen, ShenFenAttestationFragment.class);
        // Each photo helper waits for its own upload, so both photos are on the backend before the
        // form is submitted.
        certificatePhoto(screen, idCard.findViewById(R.id.pv_idcard_front));
        certificatePhoto(screen, idCard.findViewById(R.id.pv_idcard_back));
        fillIdCard(idCard);
        tap(idCard.findViewById(R.id.sure));
        // Waits for the save request's loading dialog to close; the assertions below would
        // otherwise run before the answer arrives.
        awaitAnswer();

        assertEquals("身份证认证成功", dialogTitle());
        // Both codes must have been posted, in any order, since the support class registered on
        // the bus.
        assertTrue(events.contains(202) && events.contains(2008));
        Map<String, String> sent = backend.lastRequest("/user/v1/tmsUserDriver/driverSaveStep").params;
        assertEquals("tmsUserIdcard", sent.get("type"));
        assertEquals("2035-01-01", sent.get("idcardEndDate"));
        // The photos are sent as URLs on the backend, not as local file paths.
        assertTrue(sent.get("idcardFront").startsWith(backend.url()));
        answerDialog(true);
        // Confirming the success dialog moves the pager to index 1, the second tab.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_authentication)).getCurrentItem());
        // The page reloads what was saved; the account is not yet approved, so it may be updated.
        TextView sure = (TextView) idCard.findViewById(R.id.sure);
        // The reload is asynchronous, so the test polls until the button's text changes instead of
        // checking it once.
        await(() -> "更新信息".equals(sure.getText().toString()));
        assertEquals("北京市东城区", value(idCard, R.id.tv_address_attestation));
        // This reads the backend's user info, so it checks what was stored rather than what the
        // screen holds.
        assertEquals("11010119900101123X", appUserInfo().getAsJsonObject("tmsUserIdcard").get("idcardCode").getAsString());
    }

    @Test
    public void theIdCardWantsBothPhotos() {
        View idCard = page(openScreen(), ShenFenAttestationFragment.class);
        fillIdCard(idCard);
        // With no photos the form is rejected with a toast before any request is made, which the
        // empty request list confirms.
        tap(idCard.findViewById(R.id.sure));
        assertEquals("请认证身份证正面", LatestToast.text());
        assertTrue(backend.requests("/user/v1/tmsUserDriver/driverSaveStep").isEmpty());
    }

    @Test
    public void verifiesTheDrivingLicenceOfTheIdCardHolder() throws Exception {
        // Seeds a stored ID card for this user and marks the identity as verified in preferences,
        // so the screen treats the ID step as done.
        Map<String, Object> idCard = new LinkedHashMap<>();
        idCard.put("userId", userId);
        idCard.put("idcardRealname", "张三");
        idCard.put("idcardCode", "11010119900101123X");
        idCard.put("idcardEndDate", "2035-01-01");
        backend.table("tmsUserIdcard").add(idCard);
        Constant.mPreManager.setVerifyIdentity(true);
        Constant.mPreManager.setIdNumber("11010119900101123X");
        AttestationIdActivity screen = openScreen();
        // With the ID card verified and no licence yet, the screen opens on the licence.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_authentication)).getCurrentItem());
        View licence = page(screen, JiaShiAttestationFragment.class);
        certificatePhoto(screen, licence.findViewById(R.id.pv_driver_front));
        certificatePhoto(screen, licence.findViewById(R.id.pv_driver_back));
        certificatePhoto(screen, licence.findViewById(R.id.pv_cer_front));
        type((TitleRowEditText) licence.findViewById(R.id.tv_car_name), "张三");
        type((TitleRowEditText) licence.findViewById(R.id.tv_car_model), "A2");
        type((TitleRowEditText) licence.findViewById(R.id.tv_office), "北京市公安局交通管理局");
        type((TitleRowEditText) licence.findViewById(R.id.tv_certificate_no), "110000000000000001");
        pickDate((TextView) licence.findViewById(R.id.tv_time_from), 2016, 0, 1);
        pickDate((TextView) licence.findViewById(R.id.time_to), 2026, 0, 1);
        // This licence number differs from the stored ID number only in its last character, '0'
        // against 'X', so the first submit is refused with a toast.
        type((TitleRowEditText) licence.findViewById(R.id.tv_driverLicence_no), "110101199001011230");
        tap(licence.findViewById(R.id.sure));
        assertEquals("驾驶证与身份证不一致", LatestToast.text());

        // The licence prints the check digit as the Roman numeral Ⅹ.
        type((TitleRowEditText) licence.findViewById(R.id.tv_driverLicence_no), "11010119900101123\u2169");
        // Only the licence number changed; every other field and photo from the refused attempt is
        // reused.
        tap(licence.findViewById(R.id.sure));
        awaitAnswer();
        assertEquals("驾驶证认证成功！", dialogTitle());
        assertTrue(events.contains(202) && events.contains(2008));
        // A successful licence save also sets the local driving flag in preferences.
        assertTrue(Constant.mPreManager.isHaveDriving());
        Map<String, String> sent = backend.lastRequest("/user/v1/tmsUserDriver/driverSaveStep").params;
        assertEquals("tmsUserDriver", sent.get("type"));
        assertTrue(sent.get("driverCertificationImage").startsWith(backend.url()));
        assertEquals("A2", appUserInfo().getAsJsonObject("tmsUserDriver").get("driverModel").getAsString());
    }

    @Test
    public void theBankTabListsTheCardsAndReloadsWhenOneIsAdded() throws Exception {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("userId", userId);
        card.put("bankName", "中国建设银行");
        card.put("bindBankAccount", "6217000000000001234");
        card.put("bandBankStatus", 1);
        card.put("jdBindStatus", 1);
        // The row uses the "bindId" key column and status 1 in both status fields.
        backend.table("tmsUserBindBanks", "bindId").add(card);
        AttestationIdActivity screen = openScreen();
        View banks = page(screen, BankCardFragment.class);
        RecyclerView list = (RecyclerView) banks.findViewById(R.id.rlv_bank_card);
        // The list loads asynchronously, so the test polls until the seeded card appears.
        await(() -> list.getAdapter().getItemCount() == 1);

        tap(banks.findViewById(R.id.iv_add_bank));
        // Robolectric records the started intent instead of opening the add screen, so the test
        // only checks its target class.
        assertEquals(BankCardAddActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The add screen posts 201 once a card is bound; the tab then shows it too.
        backend.table("tmsUserBindBanks", "bindId").add(card);
        // Adding the same map again creates a second row. Posting the event here triggers the
        // tab's reload without running the add screen, and the list must grow to two.
        EventBus.getDefault().post(new EventMessage(201));
        await(() -> list.getAdapter().getItemCount() == 2);
    }
}
