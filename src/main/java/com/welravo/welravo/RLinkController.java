/*
 * Shows an RLink controller's status, serial connection and advanced properties as three tiles.
 * setTileForParentView first adds the base object's tiles, then adds details, connection and
 * advanced tiles to the adapter in that order. The unit ID comes from the inherited Id and appears
 * in both the details tile and the advanced tile. UnitTime is passed through
 * ServicesUtilty.fixDateString before display. This class does not override any editing callback.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.rest.service.ServicesUtilty;
import com.welravo.views.TileView;

public class RLinkController extends BaseDataObject {

		
	    public String ComPort;
	    /**
	     * Baud rate and data bits stay as int and are given to addStringField, like the other
	     * string fields.
	     */
	    public int BoudRate;	    
	    public int DataBits;	    
	    public Parity Parity;	    
	    public StopBits StopBits;	    
	    public String ExternalPower;	    
	    public String BatteryLevel;	    
	    public String Noise;	    
	    public String RSSI;	    
	    public String IEEEAddress;	    
	    public String SoftwareVersion;	    
	    public String HardwareVersion;	    
	    public String Frequency;	    
	    public String PrivateNetworkId;	    
	    public String UnitTime;	    
	    public UnitRole UnitRole;
	    public String RouterNumber;
	    
	    /**
	     * The three tiles are transient, so Gson skips them; each is created fresh on every
	     * setTileForParentView call.
	     */
	    public transient TileView advancedrlinkProperties;
	    public transient TileView rLinkDetailsView;
	    public transient TileView rlinkConnectionDetails;
	    
	    @Override
	    public void setTileForParentView(DetailsSwipeViewsAdapter adapter, Context context) {
	    	super.setTileForParentView(adapter, context);
	    	
	    	rLinkDetailsView = new TileView(context);
	    	// The key IpPostfix is used again in the advanced tile; each TileView is separate, so
	    	// the two keys do not clash.
	    	rLinkDetailsView.addStringField("IpPostfix" ,   R.string.UnitID ,null, false, this.Id);
	    	rLinkDetailsView.addStringField("ExternalPower" ,   R.string.ExternalPower ,null, false, this.ExternalPower);
	    	rLinkDetailsView.addStringField("RSSI" ,   R.string.RSSI           ,null, false, this.RSSI);
	    	rLinkDetailsView.addStringField("Noise" ,   R.string.Noise         ,null, false, this.Noise);
	    	
	   
	    	adapter.addView(rLinkDetailsView, context.getString(R.string.rLinkDetails));
	    	
	    	rlinkConnectionDetails = new TileView(context);
	    	rlinkConnectionDetails.addStringField("BoudRate" ,    R.string.BoudRate            ,null,false, this.BoudRate);
	    	rlinkConnectionDetails.addStringField("DataBits" ,    R.string.DataBits            ,null,false, this.DataBits);
	    	// The enum fields get the current constant plus all constants of the type to offer as
	    	// choices.
	    	rlinkConnectionDetails.addEnumField("Parity" ,  R.string.Parity              ,null, false, this.Parity ,Parity.values());
	    	rlinkConnectionDetails.addEnumField("StopBits" ,  R.string.StopBits            ,null, false, this.StopBits ,StopBits.values());
	    	
	    	adapter.addView(rlinkConnectionDetails, context.getString(R.string.ConnectionDetail));
	    	
	    	advancedrlinkProperties = new TileView(context);
	    	advancedrlinkProperties.addStringField("IpPostfix" ,  R.string.UnitID               ,null, false, this.Id);
	    	advancedrlinkProperties.addStringField("IEEEAddress" ,  R.string.IEEEAddress           ,null, false, this.IEEEAddress);
	    	advancedrlinkProperties.addStringField("SoftwareVersion" , R.string.SoftwareVersion       ,null, false, this.SoftwareVersion);
	    	advancedrlinkProperties.addStringField("HardwareVersion" ,   R.string.HardwareVersion       ,null, false, this.HardwareVersion);
	    	advancedrlinkProperties.addStringField("Frequency" ,   R.string.Frequency            ,null, false, this.Frequency);
	    	advancedrlinkProperties.addStringField("PrivateNetworkId" ,  R.string.PrivateNetworkId       ,null, false, this.PrivateNetworkId);
	    	// Only UnitTime is date-normalized before display; the other string fields are shown
	    	// as received.
	    	advancedrlinkProperties.addStringField("UnitTime" ,   R.string.UnitTime                ,null, false, ServicesUtilty.fixDateString(this.UnitTime));
	    	advancedrlinkProperties.addEnumField("UnitRole" ,    R.string.UnitRole                 ,null, false, this.UnitRole , UnitRole.values());	    			 
	    	adapter.addView(advancedrlinkProperties, context.getString(R.string.AdvancedrlinkProperties));
	    }
}
