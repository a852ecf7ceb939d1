package mobi.zennotix.brinetix.pxtvui.enums;

/**
 * Enum which defines the Swimlane content type of the edgit
 */
public enum SwimlaneContentType
{
	/**
	 * No explicit value is attached; only name and declaration order tell these apart.
	 */
	SWIMLANE_TYPE_AIRING,
	SWIMLANE_TYPE_CHANNEL,
	SWIMLANE_TYPE_SERIE,
	SWIMLANE_TYPE_RECORDING,
	SWIMLANE_TYPE_PROGRAM,
	SWIMLANE_TYPE_SVOD,
	SWIMLANE_TYPE_TVOD,
	SWIMLANE_TYPE_DIGITAL_CONTENT
}
