/*
 * Lets the user pick one payment device from a fixed list shown as radio rows, and offers two
 * overlays for the entry whose code is 4. Picking a row clears every other selection, redraws the
 * list and toasts the name; picking code 4 also opens a merchant-number overlay prefilled from
 * CrmPrefs. Code 4's row carries a button that opens a second overlay, where the stored permission
 * code can be changed after validatePasswordInput passes. Both overlays write to CrmPrefs, and
 * tapping an overlay's background hides it without saving.
 */
package cn.com.pelribex.crm6.view.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pelribex.crm6.R;
import cn.com.pelribex.crm6.view.activity.TCSLFragmentActivity;
import cn.com.pelribex.crmbus.config.CrmPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置参数设置界面
 *
 */
@Deprecated
public class DeviceSettingActivity extends TCSLFragmentActivity {
    /**
     * Parallel to deviceCodes: index i of each array describes the same device, so the two arrays
     * must keep the same length and order.
     */
    private String[] deviceNames = new String[]{"无", "拉卡拉", "旺POS", "盒子支付", "商米", "银联商务"};
    /**
     * The codes are not contiguous (3 and 6 are skipped), so a list position is not a device code;
     * for example, position 3 holds code 4.
     */
    private int[] deviceCodes = new int[]{0,1,2,4,5,7};

    DeviceAdapter adapter = null;
    ListView listView = null;
    /**
     * Shared by reference with DeviceAdapter, so selection changes made here are what getView
     * draws after notifyDataSetChanged.
     */
    List<DeviceOption> devices;

    EditText merchantNoEdit;
    Button confirmButton;
    RelativeLayout merchantNoLayout;

    EditText oldCodeEdit;
    EditText newCodeEdit;
    EditText againCodeEdit = null;
    Button confirmCodeButton = null;
    RelativeLayout heziCodeLayout = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_device);
        initViews();
        devices = new ArrayList<DeviceOption>();
        // Builds one DeviceOption per array index, which makes the list position equal the array
        // index used later in deviceNames[position].
        for(int i=0;i<deviceCodes.length;i++){
            DeviceOption d = new DeviceOption();
            d.setCode(deviceCodes[i]);
            d.setName(deviceNames[i]);
            devices.add(d);
        }
        adapter = new DeviceAdapter(this, devices);
        listView.setAdapter(adapter);
        LifecycleHelper.register(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every row before marking the tapped one, so at most one row is selected
                // after any tap.
                for (int i = 0; i < devices.size(); i++) {
                    devices.get(i).setSelected(false);
                }
                devices.get(position).setSelected(true);
                adapter.notifyDataSetChanged();
                Toast.makeText(DeviceSettingActivity.this,deviceNames[position],Toast.LENGTH_LONG).show();
                // Only code 4 needs a merchant number; choosing any other device hides an overlay
                // left open by an earlier pick.
                if(devices.get(position).getCode()==4){
                    merchantNoLayout.setVisibility(View.VISIBLE);
                    merchantNoEdit.setText(CrmPrefs.getMerchantNum());
                }else{
                    merchantNoLayout.setVisibility(View.GONE);
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imManager.isActive()){
                    imManager.hideSoftInputFromWindow(merchantNoEdit.getApplicationWindowToken(), 0) ;
                }
                // Stores whatever is typed, including an empty string; there is no validation on
                // this path.
                CrmPrefs.setMerchantNum(merchantNoEdit.getText().toString());
                merchantNoLayout.setVisibility(View.GONE);
            }
        });
        // Tapping the dimmed background dismisses the overlay and discards the edit.
        merchantNoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                merchantNoLayout.setVisibility(View.GONE);
            }
        });
        heziCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                heziCodeLayout.setVisibility(View.GONE);
            }
        });
        confirmCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving happens only after every check in validatePasswordInput passes; on
                // failure that method has already shown a toast and the overlay stays open.
                if(validatePasswordInput()){
                    InputMethodManager imManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imManager.isActive()){
                        imManager.hideSoftInputFromWindow(oldCodeEdit.getApplicationWindowToken(), 0) ;
                        imManager.hideSoftInputFromWindow(newCodeEdit.getApplicationWindowToken(), 0) ;
                        imManager.hideSoftInputFromWindow(againCodeEdit.getApplicationWindowToken(), 0) ;
                    }
                    // The new code becomes the value that later attempts will be compared against
                    // in validatePasswordInput.
                    CrmPrefs.setHeziPermission(newCodeEdit.getText().toString());
                    Toast.makeText(DeviceSettingActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
                    heziCodeLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    public void initViews(){
        listView = (ListView) findViewById(R.id.listview);
        merchantNoEdit = (EditText) findViewById(R.id.et_hezi_num);
        confirmButton = (Button) findViewById(R.id.bt_confirm);
        merchantNoLayout = (RelativeLayout) findViewById(R.id.rl_shanghuhao);
        heziCodeLayout = (RelativeLayout) findViewById(R.id.rl_hezi_code);
        oldCodeEdit = (EditText) findViewById(R.id.et_old_code);
        newCodeEdit = (EditText) findViewById(R.id.et_new_code);
        againCodeEdit = (EditText) findViewById(R.id.et_again_code);
        confirmCodeButton = (Button) findViewById(R.id.bt_confirm_code);
    }

    @Override
    protected void onRestart() {
        LifecycleHelper.register(this);
        super.onRestart();
    }

    @Override
    protected void onStop() {
        LifecycleHelper.register(this);
        super.onStop();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            finish();
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Closes the screen with the same slide animation as the back key.
     */
    public void backIv(View v){
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Draws each DeviceOption as a row with a radio icon, a name, a divider and an optional code
     * button.
     */
    class DeviceAdapter extends BaseAdapter{
        Context context;
        List<DeviceOption> devices;

        public DeviceAdapter(Context context, List<DeviceOption> devices) {
            this.context = context;
            this.devices = devices;
        }

        @Override
        public int getCount() {
            return devices.size();
        }

        public DeviceOption getDevice(int position){
            return devices.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getDevice(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Inflates a row and caches its child views in a ViewHolder only when no recycled view
            // is offered; recycled rows reuse the cached holder.
            if(convertView==null){
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.adapter_setting_device_item,parent,false);
                holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.iv);
                holder.nameText = (TextView) convertView.findViewById(R.id.device_name);
                holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.device_rl);
                holder.divider = (RelativeLayout) convertView.findViewById(R.id.line);
                holder.heziCodeButton = (TextView) convertView.findViewById(R.id.bt_hezi_code);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            // Every visual property is set on every bind, because a recycled row still shows the
            // state of the device it displayed before.
            if(devices.get(position).selected){
                holder.icon.setImageResource(R.drawable.radio_on);
            }else{
                holder.icon.setImageResource(R.drawable.radio_off);
            }
            holder.nameText.setText(devices.get(position).getName());
            // The last row hides its divider; for the six devices, that is position 5.
            if(position==devices.size()-1){
                holder.divider.setVisibility(View.GONE);
            }else{
                holder.divider.setVisibility(View.VISIBLE);
            }
            // The code-change button is visible only on the row whose device code is 4.
            if(devices.get(position).getCode()==4){
                holder.heziCodeButton.setVisibility(View.VISIBLE);
            }else {
                holder.heziCodeButton.setVisibility(View.GONE);
            }
            // A new listener is attached on each bind; all of them open the same heziCodeLayout
            // overlay.
            holder.heziCodeButton.setOnClickListener(new ShowHeziCodeListener());
            return convertView;
        }

        class ViewHolder{
             ImageView icon;
             TextView nameText;
             RelativeLayout itemLayout;
             RelativeLayout divider;
             TextView heziCodeButton;
        }
    }

    /**
     * Holds one list entry: its display name, its numeric device code and whether its radio is on.
     */
    class DeviceOption{
        boolean selected;
        String name;
        int code;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected){
            this.selected = selected;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    /**
     * Opens the code-change overlay; attached to the code-4 row's button in getView.
     */
    class ShowHeziCodeListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            heziCodeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the checks in a fixed order and toasts only the first failure: the three fields must be
     * non-empty, then the old entry must match the stored code, then the two new entries must
     * match. For example, old correct, new "1234" and confirmation "1243" gives the mismatch toast
     * and returns false.
     */
    private boolean validatePasswordInput(){
        boolean valid = false;
        if(oldCodeEdit.getText().toString().equals("")){
            Toast.makeText(DeviceSettingActivity.this, "原密码输入不能为空", Toast.LENGTH_SHORT).show();
        }else if(newCodeEdit.getText().toString().equals("")){
            Toast.makeText(DeviceSettingActivity.this, "新密码输入不能为空", Toast.LENGTH_SHORT).show();
        }else if(againCodeEdit.getText().toString().equals("")){
            Toast.makeText(DeviceSettingActivity.this, "确认新密码输入不能为空", Toast.LENGTH_SHORT).show();
        }else if(!oldCodeEdit.getText().toString().equals(CrmPrefs.getHeziPermission())){
            Toast.makeText(DeviceSettingActivity.this, "原密码输入错误", Toast.LENGTH_SHORT).show();
        }else if(!newCodeEdit.getText().toString().equals(againCodeEdit.getText().toString())){
            Toast.makeText(DeviceSettingActivity.this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
        }else{
            valid = true;
        }
        return valid;
    }
}
