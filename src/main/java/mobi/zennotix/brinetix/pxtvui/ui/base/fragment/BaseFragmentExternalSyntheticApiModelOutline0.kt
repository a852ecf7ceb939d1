package mobi.zennotix.brinetix.pxtvui.ui.base.fragment
