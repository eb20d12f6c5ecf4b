/*
 * Shows the personal page. Its title area switches between a login prompt and the stored user
 * name, depending on whether a token is saved. The title is rebuilt on lazy load, on every resume,
 * and when the login screen (request 1) or the profile edit screen (request 2) returns RESULT_OK.
 * The remaining entries open the address list or the order screen; the order entries differ only
 * in the "index" extra they pass.
 */
package com.privero.xiansheng.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privero.xiansheng.R;
import com.privero.xiansheng.storage.LocalStore;
import com.privero.xiansheng.ui.AddressListActivity;
import com.privero.xiansheng.ui.LoginActivity;
import com.privero.xiansheng.ui.OrderActivity;
import com.privero.xiansheng.ui.PersonEditActivity;

public class PersonFragment extends BaseFragment implements View.OnClickListener
{
    private ViewGroup titleLayout;

    /**
     * An empty or null token counts as logged out, since TextUtils.isEmpty covers both cases.
     */
    private void refreshTitle()
    {
        if (TextUtils.isEmpty(LocalStore.getInstance(getContext()).getToken()))
            showLoginTitle();
        else
            showLoggedInTitle();
    }

    private void showLoginTitle()
    {
        // Clearing first keeps repeated refreshes from stacking title layouts. The listener must
        // be attached again because each inflate creates a new button.
        titleLayout.removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.person_title_login_layout, titleLayout);
        titleLayout.findViewById(R.id.bt_login).setOnClickListener(this);
    }

    private void showLoggedInTitle()
    {
        // The edit button and the name view exist only in this freshly inflated layout, so they
        // are looked up and wired after inflation rather than in createView.
        titleLayout.removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.person_title_logined_layout, titleLayout);
        titleLayout.findViewById(R.id.bt_edit).setOnClickListener(this);
        ((TextView) titleLayout.findViewById(R.id.name)).setText(LocalStore.getInstance(getContext()).getName());
    }

    private void startLoginActivity()
    {
        // Request code 1 is what onActivityResult matches to refresh the title after login.
        openActivityForResult(new Intent(getActivity(), LoginActivity.class), 1);
    }

    @Override
    protected void lazyLoad()
    {
        super.lazyLoad();
        refreshTitle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Other result codes leave the title unchanged here; onResume refreshes it regardless.
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == 1 || requestCode == 2)//login activity returns or person edit activity returns
                refreshTitle();
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Only titleLayout is kept. The other entries are just wired to this fragment's onClick,
        // which dispatches on view id.
        View root = inflater.inflate(R.layout.person_layout, null);
        titleLayout = (RelativeLayout) root.findViewById(R.id.title_layout);
        root.findViewById(R.id.manager_address).setOnClickListener(this);
        root.findViewById(R.id.order).setOnClickListener(this);
        root.findViewById(R.id.waitPay).setOnClickListener(this);
        root.findViewById(R.id.preSend).setOnClickListener(this);
        root.findViewById(R.id.dispatching).setOnClickListener(this);
        root.findViewById(R.id.completed).setOnClickListener(this);
        return root;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        refreshTitle();
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.bt_login)
            startLoginActivity();
        else if (v.getId() == R.id.manager_address)
        {
            openActivity(new Intent(getContext(), AddressListActivity.class));
        }
        else if (v.getId() == R.id.bt_edit)
        {
            openActivityForResult(new Intent(getContext(), PersonEditActivity.class), 2);
        }
        else if (v.getId() == R.id.order)
        {
            // No "index" extra here, unlike the status entries below, which pass 1 to 4 in the
            // order waitPay, preSend, dispatching, completed.
            openActivity(new Intent(getContext(), OrderActivity.class));
        }
        else if (v.getId() == R.id.waitPay)
        {
            Intent intent = new Intent(getContext(), OrderActivity.class);
            intent.putExtra("index", 1);
            openActivity(intent);
        }
        else if (v.getId() == R.id.preSend)
        {
            Intent intent = new Intent(getContext(), OrderActivity.class);
            intent.putExtra("index", 2);
            openActivity(intent);
        }
        else if (v.getId() == R.id.dispatching)
        {
            Intent intent = new Intent(getContext(), OrderActivity.class);
            intent.putExtra("index", 3);
            openActivity(intent);
        }
        else if (v.getId() == R.id.completed)
        {
            Intent intent = new Intent(getContext(), OrderActivity.class);
            intent.putExtra("index", 4);
            openActivity(intent);
        }
    }
}
