/*
 * Lets the user enter a licence plate, pick a plate colour and send both to a presenter for
 * binding. A popup plate keyboard is attached to the input view, and its change and completion
 * callbacks keep vehicleNum current and grey out or highlight the add button. Taps on the five
 * colour buttons set carColor, repaint all five buttons so only one looks selected, and push the
 * plate text back to the keyboard controller with a lock-type flag. The add button hands
 * vehicleNum and carColor to VehicleNoPresenter, which reports back through loadDataSuccess. A
 * bottom sheet of province abbreviations sets the city label.
 */
package com.privenix.cardticket.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privenix.cardticket.R;
import com.privenix.cardticket.adapter.CityNameAdapter;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.BaseRecycleAdapter;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.presenter.VehicleNoPresenter;
import com.privenix.cardticket.util.LogUtil;
import com.privenix.cardticket.util.ToastUtilNew;
import com.parkingwang.keyboard.OnInputChangedListener;
import com.parkingwang.keyboard.PopupKeyboard;
import com.parkingwang.keyboard.view.InputView;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定车辆
 */
public class AddVehicleActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.im_arrow_down)
    ImageView imArrow;
    @BindView(R.id.vehicle_number)
    InputView mInputView;
    @BindView(R.id.im_view)
    ImageView imXinNenYuan;
    /**
     * 键盘管理器
     */
    private PopupKeyboard mPopupKeyboard;
    @BindView(R.id.btn_add_vehicle)
     Button btnAddVehicle;  //绑定车辆

    @BindView(R.id.btn_blue)
    Button btnBluePlate; //蓝色车牌

    @BindView(R.id.btn_yellow)
    Button btnYellowPlate; //黄色车牌

    @BindView(R.id.btn_green)
    Button btnGreenPlate; //绿色车牌

    @BindView(R.id.btn_yellow_green)
    Button btnYbPlate; //黄绿色车牌

    @BindView(R.id.btn_white)
    Button btnWhitePlate; //白色车牌


    private VehicleNoPresenter<AddVehicleActivity> vehicleNoPresenter;
    /**
     * Starts at "0" to match blue as the preselected colour, and is sent as this string code to
     * bindVehicle.
     */
    private String carColor = "0"; //车辆颜色 0:蓝牌\1:黄牌\3:白牌\4:绿牌\5：黄绿牌
    /**
     * Latest plate text reported by the keyboard; it stays "" until the first character is typed,
     * and that empty value is what bindVehicle receives if the add button is tapped first.
     */
    private String vehicleNum = "";
    @Override
    public void loadDataSuccess(String data, String tag) {
        ToastUtilNew.show(context, getString(R.string.bind_success));
        finish();
    }

    @Override
    public void loadDataError(String data, String code, String msg, String tag) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_vehicle;
    }

    @Override
    public void initView() {
        // Keyboard setup must run after the views are bound, since it attaches to mInputView and
        // the listeners touch btnAddVehicle.
        setToolBarTitle(getString(R.string.add_vehicle));
        // 初始化键盘
        mPopupKeyboard = new PopupKeyboard(this);
        // 显示键盘确定按键
        mPopupKeyboard.getKeyboardEngine().setHideOKKey(false);
        // Sets the province the keyboard treats as local.
        mPopupKeyboard.getKeyboardEngine().setLocalProvinceName("福建省");
        // 将键盘绑定到车牌输入面板
        mPopupKeyboard.attach(mInputView, this);
        // Puts focus on the first plate character so typing starts at the beginning.
        mInputView.performFirstFieldView();
        // 设置监听器
        mPopupKeyboard.getController().addOnInputChangedListener(new OnInputChangedListener() {
            @Override
            public void onChanged(String number, boolean isCompleted) {
                // 每输入一个字符回调此方法
                LogUtil.e("onChanged-----", number+isCompleted);
                // Updated on every keystroke, so vehicleNum always mirrors the input even before
                // the plate is complete.
                vehicleNum = number;
                // A complete number only closes the keyboard here; the button turns green in
                // onCompleted, while any incomplete state resets it to grey with black text.
                if (isCompleted){
                    mPopupKeyboard.dismiss(AddVehicleActivity.this);
                }else {
                    btnAddVehicle.setBackgroundResource(R.mipmap.btn_bg_gray);
                    btnAddVehicle.setTextColor(getResources().getColor(R.color.black));
                }
            }

            @Override
            public void onCompleted(String number, boolean isAutoCompleted) {
                // Stores the final number before the button turns green with white text, so the
                // add button always shows a completed state together with the matching vehicleNum.
                vehicleNum = number;
                // 车牌输入完成后，回调此方法
                LogUtil.e("onCompleted-----", number+isAutoCompleted);
                mPopupKeyboard.dismiss(AddVehicleActivity.this);
                btnAddVehicle.setBackgroundResource(R.mipmap.btn_bg_green);
                btnAddVehicle.setTextColor(getResources().getColor(R.color.white));
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is created here and used by the add button, so clicks rely on initData
        // having run.
        vehicleNoPresenter = new VehicleNoPresenter<>(this, this.context);
    }

    @OnClick({R.id.btn_add_vehicle, R.id.tv_city_name, R.id.im_arrow_down, R.id.btn_blue, R.id.btn_yellow, R.id.btn_green, R.id.btn_yellow_green, R.id.btn_white})
    void onClick(View view){
        // One handler for all eight bound views; each colour case sets carColor, marks its own
        // button selected, marks the other four unselected, and then updates the keyboard's lock
        // type.
        switch (view.getId()){
            case R.id.btn_add_vehicle:
                // Sends whatever is current, with no check here that the number is complete; the
                // result arrives through loadDataSuccess or loadDataError.
                vehicleNoPresenter.bindVehicle(vehicleNum, carColor);
                break;

            case R.id.tv_city_name:
            case R.id.im_arrow_down:
                // The city label and its arrow open the same picker.
                showDialog();
                break;
            case R.id.btn_blue:
                carColor = "0";
                btnBluePlate.setBackgroundResource(R.mipmap.blue_vehicle_select);
                btnBluePlate.setTextColor(getResources().getColor(R.color.white));
                btnYellowPlate.setBackgroundResource(R.mipmap.yellow_vehicle_unselect);
                btnYellowPlate.setTextColor(getResources().getColor(R.color.black));
                btnGreenPlate.setBackgroundResource(R.mipmap.green_vehicle_unselect);
                btnGreenPlate.setTextColor(getResources().getColor(R.color.black));
                btnYbPlate.setBackgroundResource(R.mipmap.yb_vehicle_unselect);
                btnYbPlate.setTextColor(getResources().getColor(R.color.black));
                btnWhitePlate.setBackgroundResource(R.mipmap.white_unselect);
                btnWhitePlate.setTextColor(getResources().getColor(R.color.black));
                // An 8-character number is cut to its first 7 before the lock type is updated,
                // e.g. an entry of length 8 keeps indexes 0 to 6 and drops the last; any other
                // length is passed unchanged.
                if (vehicleNum.length()==8) {
                    mPopupKeyboard.getController().updateNumberLockType(vehicleNum.substring(0,7),false);
                }else{
                    mPopupKeyboard.getController().updateNumberLockType(vehicleNum,false);
                    return;
                }
                break;
            case R.id.btn_yellow:
                carColor = "1";
                btnBluePlate.setBackgroundResource(R.mipmap.blue_vehicle_unselect);
                btnBluePlate.setTextColor(getResources().getColor(R.color.black));
                btnYellowPlate.setBackgroundResource(R.mipmap.yellow_vehicle_select);
                btnYellowPlate.setTextColor(getResources().getColor(R.color.white));
                btnGreenPlate.setBackgroundResource(R.mipmap.green_vehicle_unselect);
                btnGreenPlate.setTextColor(getResources().getColor(R.color.black));
                btnYbPlate.setBackgroundResource(R.mipmap.yb_vehicle_unselect);
                btnYbPlate.setTextColor(getResources().getColor(R.color.black));
                btnWhitePlate.setBackgroundResource(R.mipmap.white_unselect);
                btnWhitePlate.setTextColor(getResources().getColor(R.color.black));
                if (vehicleNum.length()==8) {
                    mPopupKeyboard.getController().updateNumberLockType(vehicleNum.substring(0,7),false);
                }else{
                    mPopupKeyboard.getController().updateNumberLockType(vehicleNum,false);
                    return;
                }
                break;
            case R.id.btn_green:
                carColor = "4";
                btnBluePlate.setBackgroundResource(R.mipmap.blue_vehicle_unselect);
                btnBluePlate.setTextColor(getResources().getColor(R.color.black));
                btnYellowPlate.setBackgroundResource(R.mipmap.yellow_vehicle_unselect);
                btnYellowPlate.setTextColor(getResources().getColor(R.color.black));
                btnGreenPlate.setBackgroundResource(R.mipmap.green_vehicle_select);
                btnGreenPlate.setTextColor(getResources().getColor(R.color.white));
                btnYbPlate.setBackgroundResource(R.mipmap.yb_vehicle_unselect);
                btnYbPlate.setTextColor(getResources().getColor(R.color.black));
                btnWhitePlate.setBackgroundResource(R.mipmap.white_unselect);
                btnWhitePlate.setTextColor(getResources().getColor(R.color.black));
                // Green passes the number unchanged with true, where blue, yellow and white pass
                // false after the length check.
                mPopupKeyboard.getController().updateNumberLockType(vehicleNum,true);
                break;
            case R.id.btn_yellow_green:
                carColor = "5";
                btnBluePlate.setBackgroundResource(R.mipmap.blue_vehicle_unselect);
                btnBluePlate.setTextColor(getResources().getColor(R.color.black));
                btnYellowPlate.setBackgroundResource(R.mipmap.yellow_vehicle_unselect);
                btnYellowPlate.setTextColor(getResources().getColor(R.color.black));
                btnGreenPlate.setBackgroundResource(R.mipmap.green_vehicle_unselect);
                btnGreenPlate.setTextColor(getResources().getColor(R.color.black));
                btnYbPlate.setBackgroundResource(R.mipmap.yb_vehicle_select);
                btnYbPlate.setTextColor(getResources().getColor(R.color.white));
                btnWhitePlate.setBackgroundResource(R.mipmap.white_unselect);
                btnWhitePlate.setTextColor(getResources().getColor(R.color.black));
                // Yellow-green is handled like green: the number is passed as it stands with true.
                mPopupKeyboard.getController().updateNumberLockType(vehicleNum,true);
                break;
            case R.id.btn_white:
                // White uses code "3", so the codes do not follow the order of the buttons.
                carColor = "3";
                btnBluePlate.setBackgroundResource(R.mipmap.blue_vehicle_unselect);
                btnBluePlate.setTextColor(getResources().getColor(R.color.black));
                btnYellowPlate.setBackgroundResource(R.mipmap.yellow_vehicle_unselect);
                btnYellowPlate.setTextColor(getResources().getColor(R.color.black));
                btnGreenPlate.setBackgroundResource(R.mipmap.green_vehicle_unselect);
                btnGreenPlate.setTextColor(getResources().getColor(R.color.black));
                btnYbPlate.setBackgroundResource(R.mipmap.yb_vehicle_unselect);
                btnYbPlate.setTextColor(getResources().getColor(R.color.black));
                btnWhitePlate.setBackgroundResource(R.mipmap.white_select);
                btnWhitePlate.setTextColor(getResources().getColor(R.color.white));
                if (vehicleNum.length()==8) {
                    mPopupKeyboard.getController().updateNumberLockType(vehicleNum.substring(0,7),false);
                }else{
                    mPopupKeyboard.getController().updateNumberLockType(vehicleNum,false);
                    return;
                }

                break;
        }
    }


    public void showDialog() {
        // A new bottom sheet and adapter are built on every call, so nothing from a previous pick
        // is kept.
        View bottomLayout = LayoutInflater.from(this.context).inflate(R.layout.dialog_vehicle_city_name, null);
        final BottomSheet bottomSheet = new BottomSheet(this.context);
        bottomSheet.setContentView(bottomLayout);
        RecyclerView recyclerView = bottomLayout.findViewById(R.id.dialog_recycle_view);
        // Eight columns, so the 30 abbreviations fill three full rows and a fourth row of six.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 8);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Order matters: the adapter position of a tapped item is used directly as the index into
        // this list.
        final List<String> nameList = new ArrayList<>();
        nameList.add("京"); //0
        nameList.add("沪"); //1
        nameList.add("津"); //2
        nameList.add("冀"); //3
        nameList.add("晋"); //4
        nameList.add("蒙"); //5
        nameList.add("辽"); //6
        nameList.add("吉"); //7
        nameList.add("黑"); //8
        nameList.add("苏"); //9
        nameList.add("浙"); //10
        nameList.add("皖"); //11
        nameList.add("闽"); //12
        nameList.add("赣"); //13
        nameList.add("鲁"); //14
        nameList.add("豫"); //15
        nameList.add("鄂"); //16
        nameList.add("湘"); //17
        nameList.add("粤"); //18
        nameList.add("桂"); //19
        nameList.add("琼"); //20
        nameList.add("川"); //21
        nameList.add("贵"); //22
        nameList.add("云"); //23
        nameList.add("藏"); //24
        nameList.add("陕"); //25
        nameList.add("甘"); //26
        nameList.add("青"); //27
        nameList.add("宁"); //28
        nameList.add("新"); //29


        final CityNameAdapter cityNameAdapter = new CityNameAdapter(nameList);
        recyclerView.setAdapter(cityNameAdapter);
        cityNameAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The chosen abbreviation only updates the city label; it is not written into
                // vehicleNum or the keyboard input.
                String name = nameList.get(position);
                tvCityName.setText(name);
                bottomSheet.dismiss();
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
        bottomSheet.show();
    }
}
