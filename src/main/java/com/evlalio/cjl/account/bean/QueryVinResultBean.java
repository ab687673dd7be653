/*
 * Holds a query result as plain mutable state: a message string, two int values, a boolean flag
 * and a list of nested ListBean records, each with a getter and setter. Nothing here computes,
 * validates or converts. Every setter stores its argument as given, and every getter returns the
 * last stored value, or the Java default (null, 0, false) if nothing was stored. Each ListBean is
 * a flat record of 100 String fields and one int, so values that look numeric stay text and any
 * parsing falls to the reader. Beyond the accessors, ListBean.toString renders every field of a
 * record as one line.
 */
package com.evlalio.cjl.account.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A new instance comes from the implicit no-argument constructor, so msg and list start null,
 * recode and frequency start at 0 and checkFrequency starts false. Serializing an instance also
 * writes the List held in list and every element in it. The List passed to setList must therefore
 * be of a serializable class, as ArrayList is, or ObjectOutputStream throws
 * NotSerializableException. No serialVersionUID is declared, so the runtime computes one from the
 * class's members. Adding, removing or retyping a field changes that value, and instances
 * serialized before the change no longer deserialize.
 */
public class QueryVinResultBean implements Serializable {

    /**
     * Free text taken as given, including null or empty; nothing in this class reads or interprets
     * it.
     */
    private String msg;
    /**
     * There is no range check. A 0 here looks the same whether it was never set or was set to 0,
     * so this object alone cannot tell the two cases apart.
     */
    private int recode;
    /**
     * Same rules as recode: any int is accepted, and 0 is both the default and a valid stored
     * value.
     */
    private int frequency;
    /**
     * A primitive boolean, so it is never null and defaults to false. That is why its getter uses
     * the is prefix, which JavaBeans accepts only for primitive boolean properties.
     */
    private boolean checkFrequency;
    /**
     * Null until setList is called, so iterating getList() on a fresh instance throws
     * NullPointerException. An empty list and a missing list are distinct states in this object.
     */
    private List<ListBean> list;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getRecode() {
        return recode;
    }

    public void setRecode(int recode) {
        this.recode = recode;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public boolean isCheckFrequency() {
        // JavaBeans maps isCheckFrequency to the property checkFrequency, the same spelling as the
        // field, so introspection-based readers see one property here.
        return checkFrequency;
    }

    public void setCheckFrequency(boolean checkFrequency) {
        this.checkFrequency = checkFrequency;
    }

    public List<ListBean> getList() {
        // Returns the stored reference, not a copy. Elements added, removed or replaced through
        // the returned list change this bean's content as well.
        return list;
    }

    public void setList(List<ListBean> list) {
        // Keeps the caller's list object itself, so later changes the caller makes to that list
        // show through getList. Passing null puts the field back into its initial state.
        this.list = list;
    }

    /**
     * A flat record whose fields are all independent: no field is derived from another, and each
     * setter writes exactly one field. Because the class is static, it can be created as new
     * QueryVinResultBean.ListBean() without an outer instance, and a serialized record carries no
     * outer object. Each accessor is named by prefixing get or set to the field name with its
     * first letter upper-cased, so car_icon gives getCar_icon and setCar_icon. Fuel_Type keeps its
     * own spelling and gives getFuel_Type.
     */
    public static class ListBean implements Serializable {

        /**
         * Every String field below starts null and accepts any text, including null or empty. None
         * is trimmed or checked, so a record is only as consistent as the code that filled it.
         */
        private String Fuel_Type;
        private String Maximum_torque_speed;
        private String Rear_track;
        private String Sales_status;
        private String Engine_location;
        private String Minimum_ground_clearance;
        private String Sales_version;
        /**
         * Both leading letters are upper case, so JavaBeans decapitalization leaves the property
         * name from getHP as HP. By contrast, getFuel_Type yields the property fuel_Type.
         */
        private String HP;
        private String City_Fuel_consumption;
        /**
         * Independent of Capacity_ml further down. No code converts between the two or keeps them
         * in step, so either may be set without the other.
         */
        private String Capacity;
        private String Panoramic_sunroof;
        private String Seating;
        private String Manufactor;
        private String Three_yuan_catalysts;
        /**
         * The second letter is lower case, so JavaBeans decapitalization turns
         * getMiIT_integrated_fuel_consumption into the property miIT_integrated_fuel_consumption,
         * which differs from the field's spelling.
         */
        private String MiIT_integrated_fuel_consumption;
        private String Manufacture_CN;
        private String Vehicle_hood_type;
        private String Recommended_gravity_change;
        private String Fuel_tank_capacity;
        private String Country;
        private String Vehicle_level;
        private String Departure_angle;
        private String Spare_tire_type;
        /**
         * Starts with a lower-case letter, unlike most fields. Its setter parameter has exactly
         * the same spelling, which is why setCar_icon writes through this.
         */
        private String car_icon;
        private String Drive_form;
        /**
         * One of several Strings with year in their names, along with Launch_year, Vehicle_of_year
         * and EOP_Year. Each is stored separately, and none is compared or reconciled with
         * another.
         */
        private String Year_of_production;
        private String Acceleration_time;
        /**
         * A one-letter name used as is. JavaBeans keeps the upper case only when the first two
         * letters are both upper case, so getH yields the property h, not H.
         */
        private String H;
        private String Wave_box_type;
        /**
         * Same naming case as H: getL yields the JavaBeans property l in lower case.
         */
        private String L;
        private String Curb_weight;
        private String Power_type;
        private String Name_of_sales;
        private String Suburban_district_Fuel_consumption;
        private String After_wheel_hub_type;
        private String Compression_ratio;
        /**
         * Same naming case as H and L: getW yields the JavaBeans property w.
         */
        private String W;
        private String Launch_month;
        private String Wheel_hub_material;
        private String Domestic_joint_venture_imported;
        private String Power_sunroof;
        private String Vehicle_Name_CN;
        private String Machine_cycle_cleaning;
        private String KW;
        private String Vehicle_roof_type;
        /**
         * Stored as text, not a number. Code that sorts, sums or compares by this value has to
         * parse it and handle null or non-numeric content itself.
         */
        private String Guide_price;
        private String Steering_machine_form;
        /**
         * A lower-case name used as it stands. setMikey needs this. because its parameter has the
         * same spelling.
         */
        private String mikey;
        private String Engine_Code;
        private String Minimum_bending_radius;
        private String Compartment_volume;
        private String Peak_torque;
        private String Automatic_air_conditioner;
        private String Engine_description;
        private String Front_tire_type;
        private String Wheelbase;
        private String Air_conditioner;
        private String The_door_number;
        private String Number_of_cylinder;
        private String Launch_year;
        private String Cylinder_arrangement;
        private String Front_brake_type;
        private String Approach_angle;
        private String Front_fog_lamps;
        private String Drive_type;
        /**
         * Camel case without an underscore. Its getter getChassisNumber gives the JavaBeans
         * property chassisNumber.
         */
        private String ChassisNumber;
        private String Front_gauge;
        /**
         * Both leading letters are upper case, so getEOP_Year keeps the property name EOP_Year
         * unchanged.
         */
        private String EOP_Year;
        private String Xenon_headlamps;
        private String CarBrand;
        private String Cylinder_diameter;
        private String Number_of_valves_per_cylinder;
        private String After_tire_type;
        private String After_brake_type;
        private String Air_intake_form;
        private String Transmission_description;
        private String Vehicle_body_type;
        private String Fuel_label;
        /**
         * The only non-String field in ListBean. It starts at 0 and has no range check, so
         * negative values are stored too. In toString it is printed bare, as postion=0, with no
         * quotes around it.
         */
        private int postion;
        private String Production_status;
        private String Front_suspension_type;
        private String Top_speed;
        private String Injection_type;
        private String Cooling_way;
        private String Number_of_gear;
        private String Front_wheel_hub_type;
        private String car_img;
        private String Maximum_load;
        private String After_suspension_type;
        private String Emission_standards;
        /**
         * Held apart from Capacity. Setting one leaves the other untouched, so readers that want
         * both must check each for null.
         */
        private String Capacity_ml;
        private String Transmission_brand;
        private String Rear_wiper;
        private String Transmission_type;
        private String Recommended_use_of_oil;
        private String Vehicle_of_year;
        private String stroke;
        private String Vehicle_Series_Name_CN;
        private String The_original_installation_amount;
        private String Maximum_power_speed;
        /**
         * Unrelated in code to Vehicle_body_type. The two are set, read and printed separately,
         * and nothing copies one into the other.
         */
        private String Vehicle_body_type2;

        public String getFuel_Type() {
            // Returns whatever was last stored, or null if nothing was. Every ListBean getter
            // follows this pattern, with no default, fallback or formatting.
            return Fuel_Type;
        }

        public void setFuel_Type(String fuel_Type) {
            // A plain assignment works without this because Java names are case-sensitive: the
            // parameter fuel_Type and the field Fuel_Type are different identifiers. If the
            // parameter were renamed to match the field exactly, this line would assign the
            // parameter to itself and the field would stay null.
            Fuel_Type = fuel_Type;
        }

        public String getMaximum_torque_speed() {
            return Maximum_torque_speed;
        }

        public void setMaximum_torque_speed(String maximum_torque_speed) {
            Maximum_torque_speed = maximum_torque_speed;
        }

        public String getRear_track() {
            return Rear_track;
        }

        public void setRear_track(String rear_track) {
            Rear_track = rear_track;
        }

        public String getSales_status() {
            return Sales_status;
        }

        public void setSales_status(String sales_status) {
            Sales_status = sales_status;
        }

        public String getEngine_location() {
            return Engine_location;
        }

        public void setEngine_location(String engine_location) {
            Engine_location = engine_location;
        }

        public String getMinimum_ground_clearance() {
            return Minimum_ground_clearance;
        }

        public void setMinimum_ground_clearance(String minimum_ground_clearance) {
            Minimum_ground_clearance = minimum_ground_clearance;
        }

        public String getSales_version() {
            return Sales_version;
        }

        public void setSales_version(String sales_version) {
            Sales_version = sales_version;
        }

        public String getHP() {
            // Reached by JavaBeans introspection as the property HP, since the two leading
            // capitals keep their case.
            return HP;
        }

        public void setHP(String HP) {
            // The parameter has exactly the field's name, so this. is needed to reach the field. A
            // bare HP = HP would only reassign the parameter and leave the field null.
            this.HP = HP;
        }

        public String getCity_Fuel_consumption() {
            return City_Fuel_consumption;
        }

        public void setCity_Fuel_consumption(String city_Fuel_consumption) {
            City_Fuel_consumption = city_Fuel_consumption;
        }

        public String getCapacity() {
            return Capacity;
        }

        public void setCapacity(String capacity) {
            Capacity = capacity;
        }

        public String getPanoramic_sunroof() {
            return Panoramic_sunroof;
        }

        public void setPanoramic_sunroof(String panoramic_sunroof) {
            Panoramic_sunroof = panoramic_sunroof;
        }

        public String getSeating() {
            return Seating;
        }

        public void setSeating(String seating) {
            Seating = seating;
        }

        public String getManufactor() {
            return Manufactor;
        }

        public void setManufactor(String manufactor) {
            Manufactor = manufactor;
        }

        public String getThree_yuan_catalysts() {
            return Three_yuan_catalysts;
        }

        public void setThree_yuan_catalysts(String three_yuan_catalysts) {
            Three_yuan_catalysts = three_yuan_catalysts;
        }

        public String getMiIT_integrated_fuel_consumption() {
            return MiIT_integrated_fuel_consumption;
        }

        public void setMiIT_integrated_fuel_consumption(String miIT_integrated_fuel_consumption) {
            MiIT_integrated_fuel_consumption = miIT_integrated_fuel_consumption;
        }

        public String getManufacture_CN() {
            return Manufacture_CN;
        }

        public void setManufacture_CN(String manufacture_CN) {
            Manufacture_CN = manufacture_CN;
        }

        public String getVehicle_hood_type() {
            return Vehicle_hood_type;
        }

        public void setVehicle_hood_type(String vehicle_hood_type) {
            Vehicle_hood_type = vehicle_hood_type;
        }

        public String getRecommended_gravity_change() {
            return Recommended_gravity_change;
        }

        public void setRecommended_gravity_change(String recommended_gravity_change) {
            Recommended_gravity_change = recommended_gravity_change;
        }

        public String getFuel_tank_capacity() {
            return Fuel_tank_capacity;
        }

        public void setFuel_tank_capacity(String fuel_tank_capacity) {
            Fuel_tank_capacity = fuel_tank_capacity;
        }

        public String getCountry() {
            return Country;
        }

        public void setCountry(String country) {
            Country = country;
        }

        public String getVehicle_level() {
            return Vehicle_level;
        }

        public void setVehicle_level(String vehicle_level) {
            Vehicle_level = vehicle_level;
        }

        public String getDeparture_angle() {
            return Departure_angle;
        }

        public void setDeparture_angle(String departure_angle) {
            Departure_angle = departure_angle;
        }

        public String getSpare_tire_type() {
            return Spare_tire_type;
        }

        public void setSpare_tire_type(String spare_tire_type) {
            Spare_tire_type = spare_tire_type;
        }

        public String getCar_icon() {
            return car_icon;
        }

        public void setCar_icon(String car_icon) {
            // Same shadowing as setHP: the parameter and the field share the spelling car_icon, so
            // the field is reached through this.
            this.car_icon = car_icon;
        }

        public String getDrive_form() {
            return Drive_form;
        }

        public void setDrive_form(String drive_form) {
            Drive_form = drive_form;
        }

        public String getYear_of_production() {
            return Year_of_production;
        }

        public void setYear_of_production(String year_of_production) {
            Year_of_production = year_of_production;
        }

        public String getAcceleration_time() {
            return Acceleration_time;
        }

        public void setAcceleration_time(String acceleration_time) {
            Acceleration_time = acceleration_time;
        }

        public String getH() {
            // Decapitalized by JavaBeans to the property h, because a single letter has no second
            // capital to keep its case.
            return H;
        }

        public void setH(String h) {
            // Upper-case H and lower-case h are distinct names, so this writes the field without
            // needing this.
            H = h;
        }

        public String getWave_box_type() {
            return Wave_box_type;
        }

        public void setWave_box_type(String wave_box_type) {
            Wave_box_type = wave_box_type;
        }

        public String getL() {
            return L;
        }

        public void setL(String l) {
            // Same case-based distinction as setH: L is the field and l is the parameter.
            L = l;
        }

        public String getCurb_weight() {
            return Curb_weight;
        }

        public void setCurb_weight(String curb_weight) {
            Curb_weight = curb_weight;
        }

        public String getPower_type() {
            return Power_type;
        }

        public void setPower_type(String power_type) {
            Power_type = power_type;
        }

        public String getName_of_sales() {
            return Name_of_sales;
        }

        public void setName_of_sales(String name_of_sales) {
            Name_of_sales = name_of_sales;
        }

        public String getSuburban_district_Fuel_consumption() {
            return Suburban_district_Fuel_consumption;
        }

        public void setSuburban_district_Fuel_consumption(String suburban_district_Fuel_consumption) {
            Suburban_district_Fuel_consumption = suburban_district_Fuel_consumption;
        }

        public String getAfter_wheel_hub_type() {
            return After_wheel_hub_type;
        }

        public void setAfter_wheel_hub_type(String after_wheel_hub_type) {
            After_wheel_hub_type = after_wheel_hub_type;
        }

        public String getCompression_ratio() {
            return Compression_ratio;
        }

        public void setCompression_ratio(String compression_ratio) {
            Compression_ratio = compression_ratio;
        }

        public String getW() {
            return W;
        }

        public void setW(String w) {
            // W and w differ only in case, which is enough for Java to treat them as the field and
            // the parameter.
            W = w;
        }

        public String getLaunch_month() {
            return Launch_month;
        }

        public void setLaunch_month(String launch_month) {
            Launch_month = launch_month;
        }

        public String getWheel_hub_material() {
            return Wheel_hub_material;
        }

        public void setWheel_hub_material(String wheel_hub_material) {
            Wheel_hub_material = wheel_hub_material;
        }

        public String getDomestic_joint_venture_imported() {
            return Domestic_joint_venture_imported;
        }

        public void setDomestic_joint_venture_imported(String domestic_joint_venture_imported) {
            Domestic_joint_venture_imported = domestic_joint_venture_imported;
        }

        public String getPower_sunroof() {
            return Power_sunroof;
        }

        public void setPower_sunroof(String power_sunroof) {
            Power_sunroof = power_sunroof;
        }

        public String getVehicle_Name_CN() {
            return Vehicle_Name_CN;
        }

        public void setVehicle_Name_CN(String vehicle_Name_CN) {
            Vehicle_Name_CN = vehicle_Name_CN;
        }

        public String getMachine_cycle_cleaning() {
            return Machine_cycle_cleaning;
        }

        public void setMachine_cycle_cleaning(String machine_cycle_cleaning) {
            Machine_cycle_cleaning = machine_cycle_cleaning;
        }

        public String getKW() {
            return KW;
        }

        public void setKW(String KW) {
            // Parameter and field are both spelled KW, so the field is addressed through this. A
            // bare KW = KW would leave it unchanged.
            this.KW = KW;
        }

        public String getVehicle_roof_type() {
            return Vehicle_roof_type;
        }

        public void setVehicle_roof_type(String vehicle_roof_type) {
            Vehicle_roof_type = vehicle_roof_type;
        }

        public String getGuide_price() {
            // Hands back the raw text exactly as stored. For example, if the setter received an
            // empty string, this returns an empty string rather than null or 0.
            return Guide_price;
        }

        public void setGuide_price(String guide_price) {
            Guide_price = guide_price;
        }

        public String getSteering_machine_form() {
            return Steering_machine_form;
        }

        public void setSteering_machine_form(String steering_machine_form) {
            Steering_machine_form = steering_machine_form;
        }

        public String getMikey() {
            return mikey;
        }

        public void setMikey(String mikey) {
            // Same exact-spelling shadowing as setHP, so the field is addressed through this.
            this.mikey = mikey;
        }

        public String getEngine_Code() {
            return Engine_Code;
        }

        public void setEngine_Code(String engine_Code) {
            Engine_Code = engine_Code;
        }

        public String getMinimum_bending_radius() {
            return Minimum_bending_radius;
        }

        public void setMinimum_bending_radius(String minimum_bending_radius) {
            Minimum_bending_radius = minimum_bending_radius;
        }

        public String getCompartment_volume() {
            return Compartment_volume;
        }

        public void setCompartment_volume(String compartment_volume) {
            Compartment_volume = compartment_volume;
        }

        public String getPeak_torque() {
            // Returned as text. Any unit or number inside the value has to be parsed by the
            // reader; nothing here splits or converts it.
            return Peak_torque;
        }

        public void setPeak_torque(String peak_torque) {
            Peak_torque = peak_torque;
        }

        public String getAutomatic_air_conditioner() {
            return Automatic_air_conditioner;
        }

        public void setAutomatic_air_conditioner(String automatic_air_conditioner) {
            Automatic_air_conditioner = automatic_air_conditioner;
        }

        public String getEngine_description() {
            return Engine_description;
        }

        public void setEngine_description(String engine_description) {
            Engine_description = engine_description;
        }

        public String getFront_tire_type() {
            return Front_tire_type;
        }

        public void setFront_tire_type(String front_tire_type) {
            Front_tire_type = front_tire_type;
        }

        public String getWheelbase() {
            return Wheelbase;
        }

        public void setWheelbase(String wheelbase) {
            Wheelbase = wheelbase;
        }

        public String getAir_conditioner() {
            return Air_conditioner;
        }

        public void setAir_conditioner(String air_conditioner) {
            Air_conditioner = air_conditioner;
        }

        public String getThe_door_number() {
            return The_door_number;
        }

        public void setThe_door_number(String the_door_number) {
            The_door_number = the_door_number;
        }

        public String getNumber_of_cylinder() {
            return Number_of_cylinder;
        }

        public void setNumber_of_cylinder(String number_of_cylinder) {
            Number_of_cylinder = number_of_cylinder;
        }

        public String getLaunch_year() {
            return Launch_year;
        }

        public void setLaunch_year(String launch_year) {
            Launch_year = launch_year;
        }

        public String getCylinder_arrangement() {
            return Cylinder_arrangement;
        }

        public void setCylinder_arrangement(String cylinder_arrangement) {
            Cylinder_arrangement = cylinder_arrangement;
        }

        public String getFront_brake_type() {
            return Front_brake_type;
        }

        public void setFront_brake_type(String front_brake_type) {
            Front_brake_type = front_brake_type;
        }

        public String getApproach_angle() {
            return Approach_angle;
        }

        public void setApproach_angle(String approach_angle) {
            Approach_angle = approach_angle;
        }

        public String getFront_fog_lamps() {
            return Front_fog_lamps;
        }

        public void setFront_fog_lamps(String front_fog_lamps) {
            Front_fog_lamps = front_fog_lamps;
        }

        public String getDrive_type() {
            return Drive_type;
        }

        public void setDrive_type(String drive_type) {
            Drive_type = drive_type;
        }

        public String getChassisNumber() {
            return ChassisNumber;
        }

        public void setChassisNumber(String chassisNumber) {
            ChassisNumber = chassisNumber;
        }

        public String getFront_gauge() {
            return Front_gauge;
        }

        public void setFront_gauge(String front_gauge) {
            Front_gauge = front_gauge;
        }

        public String getEOP_Year() {
            // Keeps the property name EOP_Year under JavaBeans rules, since its first two letters
            // are upper case.
            return EOP_Year;
        }

        public void setEOP_Year(String EOP_Year) {
            // Parameter and field share the spelling EOP_Year, so this. is what makes the
            // assignment reach the field.
            this.EOP_Year = EOP_Year;
        }

        public String getXenon_headlamps() {
            return Xenon_headlamps;
        }

        public void setXenon_headlamps(String xenon_headlamps) {
            Xenon_headlamps = xenon_headlamps;
        }

        public String getCarBrand() {
            return CarBrand;
        }

        public void setCarBrand(String carBrand) {
            CarBrand = carBrand;
        }

        public String getCylinder_diameter() {
            return Cylinder_diameter;
        }

        public void setCylinder_diameter(String cylinder_diameter) {
            Cylinder_diameter = cylinder_diameter;
        }

        public String getNumber_of_valves_per_cylinder() {
            return Number_of_valves_per_cylinder;
        }

        public void setNumber_of_valves_per_cylinder(String number_of_valves_per_cylinder) {
            Number_of_valves_per_cylinder = number_of_valves_per_cylinder;
        }

        public String getAfter_tire_type() {
            return After_tire_type;
        }

        public void setAfter_tire_type(String after_tire_type) {
            After_tire_type = after_tire_type;
        }

        public String getAfter_brake_type() {
            return After_brake_type;
        }

        public void setAfter_brake_type(String after_brake_type) {
            After_brake_type = after_brake_type;
        }

        public String getAir_intake_form() {
            return Air_intake_form;
        }

        public void setAir_intake_form(String air_intake_form) {
            Air_intake_form = air_intake_form;
        }

        public String getTransmission_description() {
            return Transmission_description;
        }

        public void setTransmission_description(String transmission_description) {
            Transmission_description = transmission_description;
        }

        public String getVehicle_body_type() {
            return Vehicle_body_type;
        }

        public void setVehicle_body_type(String vehicle_body_type) {
            Vehicle_body_type = vehicle_body_type;
        }

        public String getFuel_label() {
            return Fuel_label;
        }

        public void setFuel_label(String fuel_label) {
            Fuel_label = fuel_label;
        }

        public int getPostion() {
            // Returns 0 on a record where setPostion was never called, the same value a caller
            // gets after setting 0 explicitly.
            return postion;
        }

        public void setPostion(int postion) {
            // Accepts any int, including negatives. The name is shared with the parameter, hence
            // this.
            this.postion = postion;
        }

        public String getProduction_status() {
            return Production_status;
        }

        public void setProduction_status(String production_status) {
            Production_status = production_status;
        }

        public String getFront_suspension_type() {
            return Front_suspension_type;
        }

        public void setFront_suspension_type(String front_suspension_type) {
            Front_suspension_type = front_suspension_type;
        }

        public String getTop_speed() {
            return Top_speed;
        }

        public void setTop_speed(String top_speed) {
            Top_speed = top_speed;
        }

        public String getInjection_type() {
            return Injection_type;
        }

        public void setInjection_type(String injection_type) {
            Injection_type = injection_type;
        }

        public String getCooling_way() {
            return Cooling_way;
        }

        public void setCooling_way(String cooling_way) {
            Cooling_way = cooling_way;
        }

        public String getNumber_of_gear() {
            return Number_of_gear;
        }

        public void setNumber_of_gear(String number_of_gear) {
            Number_of_gear = number_of_gear;
        }

        public String getFront_wheel_hub_type() {
            return Front_wheel_hub_type;
        }

        public void setFront_wheel_hub_type(String front_wheel_hub_type) {
            Front_wheel_hub_type = front_wheel_hub_type;
        }

        public String getCar_img() {
            return car_img;
        }

        public void setCar_img(String car_img) {
            // Same exact-spelling shadowing as setCar_icon, so the field is written through this.
            this.car_img = car_img;
        }

        public String getMaximum_load() {
            return Maximum_load;
        }

        public void setMaximum_load(String maximum_load) {
            Maximum_load = maximum_load;
        }

        public String getAfter_suspension_type() {
            return After_suspension_type;
        }

        public void setAfter_suspension_type(String after_suspension_type) {
            After_suspension_type = after_suspension_type;
        }

        public String getEmission_standards() {
            return Emission_standards;
        }

        public void setEmission_standards(String emission_standards) {
            Emission_standards = emission_standards;
        }

        public String getCapacity_ml() {
            // Returns only this field. It never falls back to Capacity when this one is null.
            return Capacity_ml;
        }

        public void setCapacity_ml(String capacity_ml) {
            Capacity_ml = capacity_ml;
        }

        public String getTransmission_brand() {
            return Transmission_brand;
        }

        public void setTransmission_brand(String transmission_brand) {
            Transmission_brand = transmission_brand;
        }

        public String getRear_wiper() {
            return Rear_wiper;
        }

        public void setRear_wiper(String rear_wiper) {
            Rear_wiper = rear_wiper;
        }

        public String getTransmission_type() {
            return Transmission_type;
        }

        public void setTransmission_type(String transmission_type) {
            Transmission_type = transmission_type;
        }

        public String getRecommended_use_of_oil() {
            return Recommended_use_of_oil;
        }

        public void setRecommended_use_of_oil(String recommended_use_of_oil) {
            Recommended_use_of_oil = recommended_use_of_oil;
        }

        public String getVehicle_of_year() {
            return Vehicle_of_year;
        }

        public void setVehicle_of_year(String vehicle_of_year) {
            Vehicle_of_year = vehicle_of_year;
        }

        public String getStroke() {
            return stroke;
        }

        public void setStroke(String stroke) {
            // The field and the parameter are both spelled stroke, so this. is needed for the
            // write to reach the field.
            this.stroke = stroke;
        }

        public String getVehicle_Series_Name_CN() {
            return Vehicle_Series_Name_CN;
        }

        public void setVehicle_Series_Name_CN(String vehicle_Series_Name_CN) {
            Vehicle_Series_Name_CN = vehicle_Series_Name_CN;
        }

        public String getThe_original_installation_amount() {
            return The_original_installation_amount;
        }

        public void setThe_original_installation_amount(String the_original_installation_amount) {
            The_original_installation_amount = the_original_installation_amount;
        }

        public String getMaximum_power_speed() {
            return Maximum_power_speed;
        }

        public void setMaximum_power_speed(String maximum_power_speed) {
            Maximum_power_speed = maximum_power_speed;
        }

        public String getVehicle_body_type2() {
            // Reads this field alone. A null here says nothing about Vehicle_body_type, which may
            // still be set.
            return Vehicle_body_type2;
        }

        public void setVehicle_body_type2(String vehicle_body_type2) {
            // Writes only Vehicle_body_type2. Vehicle_body_type keeps whatever value it already
            // had.
            Vehicle_body_type2 = vehicle_body_type2;
        }

        /**
         * Builds one line from every field in declaration order, each written as name='value' and
         * separated by commas. QueryVinResultBean does not override toString, so printing the
         * outer object gives Object's default class-and-hash form. A List such as ArrayList prints
         * its elements by calling this method on each. A field added to ListBean does not appear
         * in this output until it is also added to this chain by hand.
         */
        @Override
        public String toString() {
            // String concatenation turns a null field into the text null, so an untouched record
            // begins ListBean{Fuel_Type='null', Maximum_torque_speed='null' and contains
            // postion=0. A value that is an empty string prints as two adjacent quotes, so null
            // and empty remain distinguishable in the output.
            return "ListBean{" +
                    "Fuel_Type='" + Fuel_Type + '\'' +
                    ", Maximum_torque_speed='" + Maximum_torque_speed + '\'' +
                    ", Rear_track='" + Rear_track + '\'' +
                    ", Sales_status='" + Sales_status + '\'' +
                    ", Engine_location='" + Engine_location + '\'' +
                    ", Minimum_ground_clearance='" + Minimum_ground_clearance + '\'' +
                    ", Sales_version='" + Sales_version + '\'' +
                    ", HP='" + HP + '\'' +
                    ", City_Fuel_consumption='" + City_Fuel_consumption + '\'' +
                    ", Capacity='" + Capacity + '\'' +
                    ", Panoramic_sunroof='" + Panoramic_sunroof + '\'' +
                    ", Seating='" + Seating + '\'' +
                    ", Manufactor='" + Manufactor + '\'' +
                    ", Three_yuan_catalysts='" + Three_yuan_catalysts + '\'' +
                    ", MiIT_integrated_fuel_consumption='" + MiIT_integrated_fuel_consumption + '\'' +
                    ", Manufacture_CN='" + Manufacture_CN + '\'' +
                    ", Vehicle_hood_type='" + Vehicle_hood_type + '\'' +
                    ", Recommended_gravity_change='" + Recommended_gravity_change + '\'' +
                    ", Fuel_tank_capacity='" + Fuel_tank_capacity + '\'' +
                    ", Country='" + Country + '\'' +
                    ", Vehicle_level='" + Vehicle_level + '\'' +
                    ", Departure_angle='" + Departure_angle + '\'' +
                    ", Spare_tire_type='" + Spare_tire_type + '\'' +
                    ", car_icon='" + car_icon + '\'' +
                    ", Drive_form='" + Drive_form + '\'' +
                    ", Year_of_production='" + Year_of_production + '\'' +
                    ", Acceleration_time='" + Acceleration_time + '\'' +
                    ", H='" + H + '\'' +
                    ", Wave_box_type='" + Wave_box_type + '\'' +
                    ", L='" + L + '\'' +
                    ", Curb_weight='" + Curb_weight + '\'' +
                    ", Power_type='" + Power_type + '\'' +
                    ", Name_of_sales='" + Name_of_sales + '\'' +
                    ", Suburban_district_Fuel_consumption='" + Suburban_district_Fuel_consumption + '\'' +
                    ", After_wheel_hub_type='" + After_wheel_hub_type + '\'' +
                    ", Compression_ratio='" + Compression_ratio + '\'' +
                    ", W='" + W + '\'' +
                    ", Launch_month='" + Launch_month + '\'' +
                    ", Wheel_hub_material='" + Wheel_hub_material + '\'' +
                    ", Domestic_joint_venture_imported='" + Domestic_joint_venture_imported + '\'' +
                    ", Power_sunroof='" + Power_sunroof + '\'' +
                    ", Vehicle_Name_CN='" + Vehicle_Name_CN + '\'' +
                    ", Machine_cycle_cleaning='" + Machine_cycle_cleaning + '\'' +
                    ", KW='" + KW + '\'' +
                    ", Vehicle_roof_type='" + Vehicle_roof_type + '\'' +
                    ", Guide_price='" + Guide_price + '\'' +
                    ", Steering_machine_form='" + Steering_machine_form + '\'' +
                    ", mikey='" + mikey + '\'' +
                    ", Engine_Code='" + Engine_Code + '\'' +
                    ", Minimum_bending_radius='" + Minimum_bending_radius + '\'' +
                    ", Compartment_volume='" + Compartment_volume + '\'' +
                    ", Peak_torque='" + Peak_torque + '\'' +
                    ", Automatic_air_conditioner='" + Automatic_air_conditioner + '\'' +
                    ", Engine_description='" + Engine_description + '\'' +
                    ", Front_tire_type='" + Front_tire_type + '\'' +
                    ", Wheelbase='" + Wheelbase + '\'' +
                    ", Air_conditioner='" + Air_conditioner + '\'' +
                    ", The_door_number='" + The_door_number + '\'' +
                    ", Number_of_cylinder='" + Number_of_cylinder + '\'' +
                    ", Launch_year='" + Launch_year + '\'' +
                    ", Cylinder_arrangement='" + Cylinder_arrangement + '\'' +
                    ", Front_brake_type='" + Front_brake_type + '\'' +
                    ", Approach_angle='" + Approach_angle + '\'' +
                    ", Front_fog_lamps='" + Front_fog_lamps + '\'' +
                    ", Drive_type='" + Drive_type + '\'' +
                    ", ChassisNumber='" + ChassisNumber + '\'' +
                    ", Front_gauge='" + Front_gauge + '\'' +
                    ", EOP_Year='" + EOP_Year + '\'' +
                    ", Xenon_headlamps='" + Xenon_headlamps + '\'' +
                    ", CarBrand='" + CarBrand + '\'' +
                    ", Cylinder_diameter='" + Cylinder_diameter + '\'' +
                    ", Number_of_valves_per_cylinder='" + Number_of_valves_per_cylinder + '\'' +
                    ", After_tire_type='" + After_tire_type + '\'' +
                    ", After_brake_type='" + After_brake_type + '\'' +
                    ", Air_intake_form='" + Air_intake_form + '\'' +
                    ", Transmission_description='" + Transmission_description + '\'' +
                    ", Vehicle_body_type='" + Vehicle_body_type + '\'' +
                    ", Fuel_label='" + Fuel_label + '\'' +
                    ", postion=" + postion +
                    ", Production_status='" + Production_status + '\'' +
                    ", Front_suspension_type='" + Front_suspension_type + '\'' +
                    ", Top_speed='" + Top_speed + '\'' +
                    ", Injection_type='" + Injection_type + '\'' +
                    ", Cooling_way='" + Cooling_way + '\'' +
                    ", Number_of_gear='" + Number_of_gear + '\'' +
                    ", Front_wheel_hub_type='" + Front_wheel_hub_type + '\'' +
                    ", car_img='" + car_img + '\'' +
                    ", Maximum_load='" + Maximum_load + '\'' +
                    ", After_suspension_type='" + After_suspension_type + '\'' +
                    ", Emission_standards='" + Emission_standards + '\'' +
                    ", Capacity_ml='" + Capacity_ml + '\'' +
                    ", Transmission_brand='" + Transmission_brand + '\'' +
                    ", Rear_wiper='" + Rear_wiper + '\'' +
                    ", Transmission_type='" + Transmission_type + '\'' +
                    ", Recommended_use_of_oil='" + Recommended_use_of_oil + '\'' +
                    ", Vehicle_of_year='" + Vehicle_of_year + '\'' +
                    ", stroke='" + stroke + '\'' +
                    ", Vehicle_Series_Name_CN='" + Vehicle_Series_Name_CN + '\'' +
                    ", The_original_installation_amount='" + The_original_installation_amount + '\'' +
                    ", Maximum_power_speed='" + Maximum_power_speed + '\'' +
                    ", Vehicle_body_type2='" + Vehicle_body_type2 + '\'' +
                    '}';
        }
    }
}
