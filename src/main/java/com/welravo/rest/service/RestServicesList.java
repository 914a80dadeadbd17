/*
 * Holds the service name strings for REST calls, split into a Get group and a Post group of
 * constants. A name like these, passed as serviceName to RestServiceTask, becomes the start of the
 * request path and the taskName given to RestServiceTaskHandler.OnComplete. The grouping only
 * namespaces the strings; the HTTP verb is picked separately by the HttpRequestType handed to the
 * task.
 */
package com.welravo.rest.service;

public final class RestServicesList {

	// GET //
	public static final class Get {
		/**
		 * Values spell their field names, with GetImageList as the one exception. As compile-time
		 * String constants they are inlined into callers, so a changed value needs those callers
		 * rebuilt.
		 */
		public final static String DisplayedObjects = "DisplayedObjects";
		public final static String GetReportTemplates = "GetReportTemplates";
		public final static String GetUpdates = "GetUpdates";
		public final static String GetLocations = "GetLocations";
		public final static String GetUnits = "GetUnits";
		public final static String FullDataValues = "FullDataValues";
		public final static String GetLocation = "GetLocation";
		public final static String GetGaugeContainer = "GetGaugeContainer";
		/**
		 * ControllerPause and ControllerResume pair up, as do StartActuator/StopActuator and
		 * ManualStartProgram/ManualStopProgram below.
		 */
		public final static String ControllerPause = "ControllerPause";
		public final static String ControllerResume = "ControllerResume";

		// Auth
		public final static String Logout = "Logout";
		public final static String Login = "Login";

		public final static String Object = "Object";
		public final static String GetiRcuStatus = "GetiRcuStatus";

		public final static String GetGraph = "GetGraph";
		public final static String GetBaseStyleSheet = "GetBaseStyleSheet";
		public final static String GetDashboard = "GetDashboard";
		public final static String GetNMCAlarms = "GetNMCAlarms";
		public final static String GetClimateData = "GetClimateData";
		public final static String GetDefaultLocationUID = "GetDefaultLocationUID";
		public final static String GetImage = "GetImage";
		public final static String GetShapes = "GetShapes";
		public final static String GetShape = "GetShape";

		public final static String GetRoutingTable = "GetRoutingTable";
		public final static String TestReceiver = "TestReceiver";

		public final static String GetAllowedUsersForObject = "GetAllowedUsersForObject";

		/**
		 * The string is GetImagesList, with an s the field name lacks; the field name never
		 * appears at runtime.
		 */
		public static final String GetImageList = "GetImagesList";
		public static final String GetThumbnailImage = "GetThumbnailImage";
		/**
		 * Post.PauseNotifications holds the same value, so a taskName of PauseNotifications does
		 * not tell which group was used.
		 */
		public static final String PauseNotifications = "PauseNotifications";
		public static final String StartNotificationsUpdate = "StartNotificationsUpdate";

		public static final String GetValidFiledUnderTree = "GetValidFiledUnderTree";

		public final static String GetAquaCropIrrigationEventsData = "GetAquaCropIrrigationEventsData";
		public final static String UpdateAquaCropFarmerForecast = "UpdateAquaCropFarmerForecast";
		public final static String GetReportParameters = "GetReportParameters";
		public final static String SensorWizard = "SensorWizard";
		public static final String StartActuator = "StartActuator";
		public static final String StopActuator = "StopActuator";
		public static final String GetSoilChemicalProperties = "GetSoilChemicalProperties";
		public static final String GetNMCPrograms = "GetNMCPrograms";
		public static final String NMCResetAlarms = "NMCResetAlarms";
		public static final String ManualStartProgram = "ManualStartProgram";
		public static final String ManualStopProgram = "ManualStopProgram";
		public static final String GetrNetSensorReading = "GetrNetSensorReading";
		public static final String GetrSenseSensorReadings = "GetrSenseSensorReadings";
	}

	// Post Services Names
	public static final class Post {
		/**
		 * These five names share the NMC prefix and ManualControl suffix. Apart from
		 * PauseNotifications, no Post value also appears in Get.
		 */
		public static final String NMCControllerManualControl = "NMCControllerManualControl";
		public static final String NMCMuxManualControl = "NMCMuxManualControl";
		public static final String NMCFilterManualControl = "NMCFilterManualControl";
		public static final String NMCIrrigationProgramManualControl = "NMCIrrigationProgramManualControl";
		public static final String NMCIrrigationValveManualControl = "NMCIrrigationValveManualControl";

		/**
		 * Names beginning with Get also appear here; grouping follows the class they sit in, not
		 * the prefix.
		 */
		public static final String GetNotifications = "GetNotifications";
		public static final String GetObjectStatuses = "GetObjectStatuses";
		/**
		 * Same string as Get.PauseNotifications, so the two constants can stand in for each other
		 * wherever only the value matters.
		 */
		public static final String PauseNotifications = "PauseNotifications";
		public final static String SetConfigurationToController = "SetConfigurationToController";
		public final static String GetConfigurationFromController = "GetConfigurationFromController";
		public final static String InputData = "InputData";
		public final static String AddNote = "AddNote";
		public final static String GetLastDataValuesForSingleGauge = "GetLastDataValuesForSingleGauge";
		public final static String TestrNetUnit = "TestrNetUnit";
		public final static String SaveClimateData = "SaveClimateData";
		public final static String SetLocationForSymbol = "SetLocationForSymbol";

		public static final String BuildReportFromTemplate = "BuildReportFromTemplate";
		public final static String SaveSoilChemicalProperties = "SaveSoilChemicalProperties";
	}
}
