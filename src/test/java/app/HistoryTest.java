/*
 * Checks the history screen against StudentSend rows saved straight into the database, without the
 * server. The list shows one row per saved inquiry, and tapping a row opens a dialog with that
 * inquiry's institute name, number and message.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pk.gov.pitb.specialeducationdepartment.R;
import com.pk.gov.pitb.specialeducationdepartment.activity.HistoryActivity;
import com.pk.gov.pitb.specialeducationdepartment.send.StudentSend;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HistoryTest extends AppTest {

    /**
     * Sets only number, name and message; every other field of the inquiry stays at its default.
     */
    private static void saveInquiry(String institutionNo, String name, String message) {
        StudentSend inquiry = new StudentSend();
        inquiry.setInstitutionNo(institutionNo);
        inquiry.setInstitutionName(name);
        inquiry.setMessage(message);
        inquiry.save();
    }

    @Test
    public void historyListsSavedInquiriesAndShowsOneInADialog() {
        saveInquiry("101", "Model Town Centre", "First question");
        saveInquiry("102", "Gulberg Institute", "Second question");
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_history);
        layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 holds the second saved inquiry, so the list keeps the order in which the rows
        // were saved.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("102", ((TextView) row.findViewById(R.id.inquiry_id)).getText().toString());
        click(row);
        View decor = history.getWindow().getDecorView();
        assertEquals("Gulberg Institute", ((TextView) decor.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("102", ((TextView) decor.findViewById(R.id.tv_inst_no)).getText().toString());
        assertEquals("Second question", ((TextView) decor.findViewById(R.id.tv_message)).getText().toString());
        // Idling the looper for two seconds runs any delayed work of the dismissal, after which
        // the message view is gone from the decor.
        click(decor.findViewById(R.id.iv_cancel));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertNull(decor.findViewById(R.id.tv_message));
    }
}
