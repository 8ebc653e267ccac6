/*
 * Hosts the ticket follow-up fragment, titles the screen with the ticket passed in the launching
 * intent, and deletes camera photos when the user backs out.
 */
package mx.com.zenlezo.presentation.mesaayuda.seguimiento;

import androidx.fragment.app.Fragment;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Ticket;
import mx.com.zenlezo.presentation.base.BaseFragmentActivity;
import mx.com.zenlezo.presentation.base.KeysBundle;
import mx.com.zenlezo.utils.PhotoUtils;

public class SeguimientoActivity extends BaseFragmentActivity
{

    @Override
    protected Fragment crearFragmentoPrimario()
    {
        return SeguimientoFragment.newInstance();
    }

    @Override
    protected void setContent()
    {
        super.setContent();
        // Runs after super.setContent returns, so the ticket's own title is the last one set; the
        // intent must carry a ticket under KeysBundle.TICKET.
        setTitle(getTicket().getTitulo());
    }

    private Ticket getTicket()
    {
        return getIntent().getParcelableExtra(KeysBundle.TICKET);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Camera photos are deleted only here, after the superclass has handled the back press.
        PhotoUtils.deletePhotosTakenByCamera();
    }

    @Override
    protected int getIconToolbar()
    {
        return R.drawable.ic_keyboard_backspace_white_24dp;
    }

    @Override
    public int getTitleResId()
    {
        return R.string.title_ticket;
    }

}
